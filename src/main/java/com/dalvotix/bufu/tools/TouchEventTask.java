/*
 * Delayed callback that finishes a synthetic touch by sending a move to the stored point and then
 * a release there.
 */
package com.dalvotix.bufu.tools;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

final class TouchEventTask implements DelayedRunner.Callback {

    private final long startTime;
    private final int x;
    private final int y;
    private final View view;

    private TouchEventTask(long startTime, int x, int y, View view) {
        this.startTime = startTime;
        this.x = x;
        this.y = y;
        this.view = view;
    }

    public static DelayedRunner.Callback create(long startTime, int x, int y, View view) {
        return new TouchEventTask(startTime, x, y, view);
    }

    @Override
    public void run() {
        // Each event gets the current time, but startTime matches the earlier ACTION_DOWN, so the
        // view reads them as the same gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(startTime, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_MOVE, x, y, 0));

        view.dispatchTouchEvent(MotionEvent.obtain(startTime, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, x, y, 0));
    }
}
