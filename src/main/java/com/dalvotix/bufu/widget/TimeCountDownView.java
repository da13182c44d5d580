/*
 * Countdown text view driven by posts on a main-thread Handler. start stores the remaining time
 * and the step, shows the rounded-up seconds with a pop-in animation, and posts the tick runnable.
 * Each tick subtracts one step until nothing remains; then the view is hidden and the finish
 * listener runs. The running flag and the shared Handler let cancel, a new start, or detaching end
 * any pending posts.
 */
package com.dalvotix.bufu.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 倒计时控件：start后按间隔显示剩余秒数（每次数字弹出），到时隐藏并回调结束监听；cancel/stop中止且不回调。
 */
public class TimeCountDownView extends TextView {

    /** 倒计时结束 */
    public interface CountDownFinishListener {
        void onFinish();
    }

    /** 倒计时结束 */
    public interface TimeCountDownFinishListener extends CountDownFinishListener {
        void onTimeFinish();

        @Override
        default void onFinish() {
            onTimeFinish();
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountDownFinishListener finishListener;
    private long remaining;
    private long interval;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Example: start(3000, 1000) shows 3, then 2 and 1 on the next ticks. The third tick
            // brings remaining to 0, hides the view and calls onFinish. When the step does not
            // divide the total, the countdown finishes at the first tick at or below zero.
            remaining -= interval;
            if (remaining <= 0) {
                running = false;
                setVisibility(View.GONE);
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            } else {
                showTime();
                handler.postDelayed(this, interval);
            }
        }
    };

    public TimeCountDownView(Context context) {
        super(context);
    }

    public TimeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTimeFinishListener(CountDownFinishListener listener) {
        this.finishListener = listener;
    }

    /** 共millisInFuture毫秒，每countDownInterval毫秒更新一次 */
    public void start(long millisInFuture, long countDownInterval) {
        start(millisInFuture, countDownInterval, 0);
    }

    /** 延迟delay毫秒后开始 */
    public void start(long millisInFuture, long countDownInterval, long delay) {
        // Clears the tick and any delayed starter from an earlier start, so only one countdown
        // runs.
        handler.removeCallbacksAndMessages(null);
        remaining = millisInFuture;
        // A zero step would never lower remaining, so steps of 0 or less become 1000 ms.
        interval = countDownInterval > 0 ? countDownInterval : 1000;
        // running is already true during the delay. isRunning therefore reports true, and cancel
        // can stop the starter before it shows anything.
        running = true;
        if (delay > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        setVisibility(View.VISIBLE);
                        showTime();
                        handler.postDelayed(tick, interval);
                    }
                }
            }, delay);
        } else {
            setVisibility(View.VISIBLE);
            showTime();
            handler.postDelayed(tick, interval);
        }
    }

    public void cancel() {
        running = false;
        handler.removeCallbacksAndMessages(null);
        setVisibility(View.GONE);
    }

    public void stop() {
        cancel();
    }

    public boolean isRunning() {
        return running;
    }

    private void showTime() {
        // Rounds up to whole seconds: 2500 ms left shows 3, and 1000 ms shows 1.
        setText(String.valueOf((remaining + 999) / 1000));
        AnimatorSet set = createShowAnimator(this);
        // The pop-in lasts at most 300 ms and never longer than one step.
        set.setDuration(Math.min(300, interval));
        set.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown without hiding the view or calling the finish listener.
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** 淡入并放大到原尺寸 */
    public static AnimatorSet createShowAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1f));
        return set;
    }

    /** 淡出 */
    public static AnimatorSet createHideAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
        return set;
    }
}
