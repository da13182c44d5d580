package com.dalvotix.bufu.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class GestureTouchListener implements View.OnTouchListener{

    private final GestureDetector detector;

    private final ViewClickHelper clickHelper;

    private GestureTouchListener(ViewClickHelper clickHelper, GestureDetector detector) {
        this.clickHelper = clickHelper;
        this.detector = detector;
    }

    public static View.OnTouchListener create(ViewClickHelper clickHelper, GestureDetector detector) {
        return new GestureTouchListener(clickHelper, detector);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no extra listener, every event goes to the detector.
        boolean consume = false;
        if (clickHelper.touchListener != null) {
            consume = clickHelper.touchListener.onTouch(v, event);
        }

        // The detector always receives the event, whatever the extra listener returns. The result
        // is true when either of them handles the event.
        boolean handled = detector.onTouchEvent(event);
        return consume || handled;
    }
}
