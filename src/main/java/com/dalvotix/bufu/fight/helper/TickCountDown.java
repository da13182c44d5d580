package com.dalvotix.bufu.fight.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown that can be paused and resumed. onTick gets the time left and the percent of the
 * total that has passed; onFinish runs once when the time is used up.
 */
public abstract class TickCountDown {
    private final long totalTime;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;
    private long stopAt;
    private boolean running;
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            remaining = stopAt - SystemClock.elapsedRealtime();
            if (remaining <= 0) {
                running = false;
                remaining = 0;
                onFinish();
                return;
            }
            int percent = (int) ((totalTime - remaining) * 100 / totalTime);
            onTick(remaining, percent);
            handler.postDelayed(this, Math.min(interval, remaining));
        }
    };

    public TickCountDown(long totalTime, long countDownInterval) {
        this.totalTime = totalTime;
        this.interval = countDownInterval;
        this.remaining = totalTime;
    }

    public final void start() {
        cancelled = false;
        remaining = totalTime;
        resumeTimer();
    }

    /** Stops the clock and keeps the time left. */
    public final void pauseTimer() {
        if (running) {
            running = false;
            handler.removeCallbacks(tick);
            remaining = Math.max(0, stopAt - SystemClock.elapsedRealtime());
        }
    }

    /** Runs the clock again from the time left; does nothing once cancelled or finished. */
    public final void resumeTimer() {
        if (!running && !cancelled && remaining > 0) {
            running = true;
            stopAt = SystemClock.elapsedRealtime() + remaining;
            handler.post(tick);
        }
    }

    public final void cancelTimer() {
        cancelled = true;
        running = false;
        handler.removeCallbacks(tick);
    }

    public abstract void onTick(long millisUntilFinished, int percent);

    public abstract void onFinish();
}
