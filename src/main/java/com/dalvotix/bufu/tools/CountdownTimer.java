/*
 * Runs delayed tasks on the main thread, with a per-instance handler that cancel clears.
 */
package com.dalvotix.bufu.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * 列表项的倒计时：在主线程延时执行，cancel 取消还没执行的
 */
public class CountdownTimer {

    /**
     * Bound to the main Looper, so tasks run on the UI thread whichever thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static CountdownTimer create() {
        return new CountdownTimer();
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void cancel() {
        // The null token removes every pending callback and message on this handler. Only this
        // instance's posts are affected, because each instance has its own handler.
        handler.removeCallbacksAndMessages(null);
    }
}
