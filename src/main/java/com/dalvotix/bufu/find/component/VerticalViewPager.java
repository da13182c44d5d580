/*
 * Runs a ViewPager vertically. DefaultTransformer moves the pages on the Y axis, and swapAxes maps
 * each touch from vertical to horizontal so that the base class's horizontal drag logic responds
 * to vertical swipes.
 */
package com.dalvotix.bufu.find.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 *
 * 垂直ViewPager
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new DefaultTransformer());

    }


    /**
     * 交换点击事件的X和Y数据
     */
    private MotionEvent swapAxes(MotionEvent ev) {
        final float width = getWidth();
        final float height = getHeight();

        // Each coordinate is scaled to the other axis. For example, with width 1080 and height
        // 1920, y=960 becomes x=540. A zero width or height would divide by zero.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);

        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapAxes(ev));
        // Running swapAxes a second time restores the original coordinates, so the event goes back
        // unchanged if it is not intercepted.
        swapAxes(ev);
        // This stops ancestor views from taking vertical drags away from the pager.
        getParent().requestDisallowInterceptTouchEvent(true);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapAxes(ev));
    }
}
