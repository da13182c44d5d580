/*
 * Adds the same listener-based touch routing as DispatchRelativeLayout to SCSwipeRefreshLayout and
 * declares the three listener interfaces both classes use. It also shifts its first child upward
 * by translationY pixels. onMeasure makes the child that much taller than this layout, and
 * onLayout places the child's top that far above this layout's top, so the child's bottom still
 * meets the layout's bottom. setTranslationIY stores the offset and requests layout so that both
 * passes rerun.
 */
package com.dalvotix.bufu.widget.dispatch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalvotix.bufu.widget.SCSwipeRefreshLayout;

public class DispatchSwipeRefreshLayout extends SCSwipeRefreshLayout {
    private DispatchTouchListener dispatchTouchListener;
    private InterceptTouchListener interceptTouchListener;
    private TouchListener touchListener;
    private boolean dispatched = false;
    /**
     * Pixels of the first child hidden above the top edge; 0 keeps the child aligned with this
     * layout.
     */
    private int translationY = 0;

    public DispatchSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public DispatchSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs the parent layout first, then replaces the first child's placement, so at least one
        // child is required. With translationY 100 and a height of 800, the child spans -100 to
        // 800.
        super.onLayout(changed, left, top, right, bottom);
        View child = getChildAt(0);
        child.layout(0, -translationY, right - left, bottom - top);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int childWidthMeasureSpec;
        final int childHeightMeasureSpec;

        childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        // Adds translationY to the height so the child, laid out from -translationY, still reaches
        // the bottom: 800 + 100 = 900.
        childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + translationY, MeasureSpec.EXACTLY);

        getChildAt(0).measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    public void setTranslationIY(int translationIY) {
        this.translationY = translationIY;
        // A new offset only shows after the measure and layout passes that requestLayout triggers.
        requestLayout();
    }

    public int getTranslationIY() {
        return this.translationY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Same routing as DispatchRelativeLayout: a claim by the dispatch listener intercepts the
        // event and marks it for the touch listener.
        dispatched = false;
        if (dispatchTouchListener != null) {
            if (dispatchTouchListener.onDispatchTouch(event)) {
                dispatched = true;
            } else if (interceptTouchListener != null) {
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
        if (dispatched && touchListener != null) {
            return touchListener.onTouch(event);
        }
        return super.onTouchEvent(event);
    }

    public void setOnInterceptTouchListener(InterceptTouchListener listener) {
        this.interceptTouchListener = listener;
    }

    public void setOnDispatchTouchListener(DispatchTouchListener listener) {
        this.dispatchTouchListener = listener;
    }

    /**
     * Overloads View.setOnTouchListener with a different parameter type rather than overriding it.
     */
    public void setOnTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * Consulted only when the dispatch listener declines; returning false blocks interception
     * whatever the superclass would decide.
     */
    public interface InterceptTouchListener {
        public boolean onInterceptTouch(MotionEvent event);
    }

    public interface DispatchTouchListener {
        public boolean onDispatchTouch(MotionEvent event);
    }

    public interface TouchListener {
        public boolean onTouch(MotionEvent event);
    }
}
