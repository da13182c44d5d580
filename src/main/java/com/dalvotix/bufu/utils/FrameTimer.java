/*
 * Repeats a callback on the main thread by having one Runnable post itself again with postDelayed
 * after each tick, until cancel sets a flag and removes the pending post. schedule is the only way
 * to create a timer, and it posts the first tick. Each repost happens after onTick returns, so the
 * gap between ticks is periodMs plus the time the callback takes.
 */
package com.dalvotix.bufu.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程按固定间隔反复回调，直到 cancel
 */
public class FrameTimer {

    public interface TickCallback {
        /**
         * @param count 第几次回调，从 1 开始
         */
        void onTick(long count);
    }

    /**
     * Bound to the main looper, so ticks run on the main thread whichever thread calls schedule.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long periodMs;
    private final TickCallback callback;
    /**
     * Incremented before each call and never reset, so the first onTick gets 1.
     */
    private long count;
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            callback.onTick(++count);
            // This second check lets onTick cancel its own timer. At that point removeCallbacks
            // has nothing to remove, so only the flag stops the repost.
            if (!cancelled) {
                handler.postDelayed(this, periodMs);
            }
        }
    };

    private FrameTimer(long periodMs, TickCallback callback) {
        this.periodMs = periodMs;
        this.callback = callback;
    }

    /**
     * 每 periodMs 毫秒回调一次，第一次在 periodMs 之后
     */
    public static FrameTimer schedule(long periodMs, TickCallback callback) {
        FrameTimer timer = new FrameTimer(periodMs, callback);
        timer.handler.postDelayed(timer.tick, periodMs);
        return timer;
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}
