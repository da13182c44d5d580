/*
 * Keeps the touch listener in its own field rather than passing it to the View. dispatchTouchEvent
 * then calls it with each event before the ViewPager's normal dispatch runs.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager，触摸事件先交给setOnTouchListener的监听（页面里有可滑动的子控件时也能收到）。
 */
public class TouchViewPager extends ViewPager {

    private OnTouchListener touchListener;

    public TouchViewPager(Context context) {
        super(context);
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        touchListener = l;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            // The listener's return value is ignored, so it cannot consume events.
            touchListener.onTouch(this, ev);
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // 多指触摸时ViewPager可能取不到指针
            return false;
        }
    }
}
