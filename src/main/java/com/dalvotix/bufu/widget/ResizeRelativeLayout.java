/*
 * Relays this RelativeLayout's layout passes and size changes to listeners added at runtime. Both
 * hooks run super first, then call each listener in the order it was added. A listener added twice
 * is called twice, and none can be removed.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalvotix.bufu.interfaces.OnLayoutListener;
import com.dalvotix.bufu.interfaces.OnResizeListener;

import java.util.ArrayList;
import java.util.List;

public class ResizeRelativeLayout extends RelativeLayout {

    public final static int RESIZE_BIGGER = 1;
    public final static int RESIZE_SMALLER = 2;
    private List<OnResizeListener> sizeListeners;
    private List<OnLayoutListener> layoutListeners;

    public ResizeRelativeLayout(Context context) {
        this(context, null);
    }

    public ResizeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors chain here, so both lists exist before any add or callback.
     */
    public ResizeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sizeListeners = new ArrayList<>();
        layoutListeners = new ArrayList<>();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // l, t, r and b are this layout's own bounds in its parent, and they are passed on whether
        // or not changed is true.
        for (OnLayoutListener l1 : layoutListeners) {
            l1.onLayout(l, t, r, b);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        for (OnResizeListener l : sizeListeners) {
            l.onResize(w, h, oldw, oldh);
        }
    }

    public void addSizeListener(OnResizeListener listener) {
        sizeListeners.add(listener);
    }

    public void addLayoutListener(OnLayoutListener listener) {
        layoutListeners.add(listener);
    }
}
