/*
 * A RelativeLayout whose touch interception can be taken over by listeners. It routes touches the
 * same way as DispatchSwipeRefreshLayout and uses that class's listener interfaces.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 
 * Dispatches touch event
 * 
 */
public class DispatchRelativeLayout extends RelativeLayout {
	private DispatchSwipeRefreshLayout.OnInterceptTouchListener interceptListener;
	private DispatchSwipeRefreshLayout.OnDispatchTouchListener dispatchListener;
	private DispatchSwipeRefreshLayout.ProcessTouchListener touchListener;
	private boolean dispatching = false;

	public DispatchRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DispatchRelativeLayout(Context context) {
		this(context, null);
	}

	/**
	 * `dispatching` is reset for every event. If the dispatch listener claims an event, the layout
	 * intercepts it and later touches go to touchListener. Otherwise it intercepts only when both
	 * the intercept listener and super agree, and && skips super when the listener says no.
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
		// Forwards only while the last interception came from the dispatch listener. Without a
		// touchListener the normal handling runs.
		if (dispatching && touchListener != null) {
			return touchListener.handleTouch(event);
		}
		return super.onTouchEvent(event);
	}

	public void setOnInterceptTouchListener(DispatchSwipeRefreshLayout.OnInterceptTouchListener listener) {
		this.interceptListener = listener;
	}

	public void setOnDispatchTouchListener(DispatchSwipeRefreshLayout.OnDispatchTouchListener listener) {
		this.dispatchListener = listener;
	}

	/**
	 * This overload takes a ProcessTouchListener, not the View.OnTouchListener accepted by the
	 * inherited setter, which remains separate.
	 */
	public void setOnTouchListener(DispatchSwipeRefreshLayout.ProcessTouchListener listener) {
		this.touchListener = listener;
	}
}
