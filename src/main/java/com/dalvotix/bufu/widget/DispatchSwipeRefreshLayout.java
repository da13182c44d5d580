/*
 * Extends SCSwipeRefreshLayout with the same listener-driven touch routing as
 * DispatchRelativeLayout. It also holds a pull offset that makes child 0 taller by that amount and
 * shifts it upward by the same amount, so the child's bottom stays at the layout's bottom. It
 * declares the three listener interfaces that both layouts use.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DispatchSwipeRefreshLayout extends SCSwipeRefreshLayout{
	private OnInterceptTouchListener interceptListener;
	private OnDispatchTouchListener dispatchListener;
	private ProcessTouchListener touchListener;
	private boolean dispatching = false;
	/**
	 * The number of pixels by which child 0 is lengthened and lifted; it is set through
	 * setTranslationIY.
	 */
	private int pullOffset = 0;
	
	public DispatchSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DispatchSwipeRefreshLayout(Context context) {
		this(context, null);
	}
	
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Super runs first, then child 0's position is overridden. This requires at least one
        // child, because getChildAt(0) returns null otherwise.
        super.onLayout(changed, l, t, r, b);

        // the content view is child 0
        final View contentView = getChildAt(0);
        // For example, an 800 px tall layout with an offset of 100 places the child from -100 to
        // 800. That is the 900 px the measure step gave it.
        contentView.layout(0, -pullOffset, r - l, b - t);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // the content view is child 0
        final int newWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The extra height here must match the upward shift in onLayout.
        final int newHeight = MeasureSpec.getSize(heightMeasureSpec) + pullOffset;
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
    }
	
    /**
     * requestLayout runs measure and layout again, so the new offset changes both the child's size
     * and its position.
     */
    public void setTranslationIY(int offset){
    	this.pullOffset = offset;
    	this.requestLayout();
    }
    
    public int getTranslationIY(){
    	return pullOffset;
    }
	
	/**
	 * Works like DispatchRelativeLayout: a true from the dispatch listener means intercept and
	 * forward later touches to touchListener. Otherwise both the intercept listener and super must
	 * agree.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercept = true;
		dispatching = false;
		if (dispatchListener != null) {
			if (!dispatchListener.onDispatchTouch(event)) {
				if (interceptListener != null) {
					intercept = interceptListener.onIntercept(event)
							&& super.onInterceptTouchEvent(event);
				} else {
					intercept = super.onInterceptTouchEvent(event);
				}
			} else {
				dispatching = true;
			}
		} else {
			intercept = super.onInterceptTouchEvent(event);
		}

		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dispatching && touchListener != null) {
			return touchListener.handleTouch(event);
		}
		return super.onTouchEvent(event);
	}

	public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
		this.interceptListener = listener;
	}

	public void setOnDispatchTouchListener(OnDispatchTouchListener listener) {
		this.dispatchListener = listener;
	}

	public void setOnTouchListener(ProcessTouchListener listener) {
		this.touchListener = listener;
	}

	public interface OnInterceptTouchListener {
		/**
		 * Returning false vetoes interception, even when super would intercept.
		 */
		boolean onIntercept(MotionEvent event);
	}

	public interface OnDispatchTouchListener {
		/**
		 * Returning true makes the layout intercept the event and hand its touches to the
		 * ProcessTouchListener.
		 */
		boolean onDispatchTouch(MotionEvent event);
	}

	public interface ProcessTouchListener {
		/**
		 * The return value becomes the result of onTouchEvent.
		 */
		boolean handleTouch(MotionEvent event);
	}

	
}
