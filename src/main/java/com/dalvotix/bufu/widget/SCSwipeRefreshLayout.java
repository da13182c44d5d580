package com.dalvotix.bufu.widget;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SCSwipeRefreshLayout extends SwipeRefreshLayout {
    private GestureDetectorCompat gestureDetector;

    public SCSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SCSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetectorCompat(context, new ScrollDirectionListener());
        // The detector sees the down, so a long press would make it ignore a held finger's pull.
        gestureDetector.setIsLongpressEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only when the refresh layout wants to and the detector reports a scroll.
        // Both sides are always evaluated, so the detector sees every event, including the down.
        return super.onInterceptTouchEvent(ev) & gestureDetector.onTouchEvent(ev);
    }

    private class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A scroll counts as vertical when |dy| >= |dx|, so a pure diagonal counts too.
            return Math.abs(distanceY) >= Math.abs(distanceX);
        }
    }

}
