/*
 * Adds a single size-change listener to WrapContentHeightViewPager, called after the superclass
 * handles onSizeChanged.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvotix.bufu.interfaces.OnResizeListener;

public class ResizeViewPager extends WrapContentHeightViewPager {

    private OnResizeListener resizeListener;

    public ResizeViewPager(Context context) {
        super(context);
    }

    public ResizeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (resizeListener != null) {
            resizeListener.onResize(w, h, oldw,
                    oldh);
        }
    }

    /**
     * Replaces any earlier listener; null turns notification off.
     */
    public void setOnResizeListener(OnResizeListener listener) {
        resizeListener = listener;
    }
}
