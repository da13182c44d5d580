/*
 * Routes touches through three optional listeners before falling back to RelativeLayout's own
 * handling. onInterceptTouchEvent gives the dispatch listener first claim on each event. A claim
 * sets the dispatched flag and intercepts, so onTouchEvent then forwards the event to the touch
 * listener instead of the default handling. The listener types are the interfaces declared in
 * DispatchSwipeRefreshLayout.
 */
package com.dalvotix.bufu.widget.dispatch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class DispatchRelativeLayout extends RelativeLayout {
    private DispatchSwipeRefreshLayout.InterceptTouchListener interceptTouchListener;
    private DispatchSwipeRefreshLayout.DispatchTouchListener dispatchTouchListener;
    private DispatchSwipeRefreshLayout.TouchListener touchListener;
    private boolean dispatched = false;

    public DispatchRelativeLayout(Context context) {
        this(context, null);
    }

    public DispatchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Reset on each intercept call, so the flag reflects only the latest decision.
        dispatched = false;
        if (dispatchTouchListener != null) {
            if (dispatchTouchListener.onDispatchTouch(event)) {
                dispatched = true;
            } else if (interceptTouchListener != null) {
                // Because of short-circuiting, super.onInterceptTouchEvent runs only when the
                // intercept listener returns true, and both must agree before the layout
                // intercepts.
                return interceptTouchListener.onInterceptTouch(event) && super.onInterceptTouchEvent(event);
            } else {
                return super.onInterceptTouchEvent(event);
            }
        } else {
            return super.onInterceptTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Even when dispatched is set, a missing touch listener leaves the event to
        // RelativeLayout.
        if (dispatched && touchListener != null) {
            return touchListener.onTouch(event);
        }
        return super.onTouchEvent(event);
    }

    public void setOnInterceptTouchListener(DispatchSwipeRefreshLayout.InterceptTouchListener listener) {
        this.interceptTouchListener = listener;
    }

    public void setOnDispatchTouchListener(DispatchSwipeRefreshLayout.DispatchTouchListener listener) {
        this.dispatchTouchListener = listener;
    }

    /**
     * Overloads rather than overrides View.setOnTouchListener, since the parameter type differs.
     */
    public void setOnTouchListener(DispatchSwipeRefreshLayout.TouchListener listener) {
        this.touchListener = listener;
    }
}
