/*
 * Splits the touches on one view into single taps and double taps with a GestureDetector.
 * Confirmed single taps go to a View.OnClickListener and double taps go to an OnTouchCallback.
 * with builds the helper and hooks the detector into the view straight away. The two setters may
 * be called later, because the listeners are read each time a gesture is recognised.
 */
package com.dalvotix.bufu.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 给一个 View 同时设置单击和双击：单击（确认不是双击后）回调 OnClickListener，双击回调 OnTouchCallback
 */
public class ClickHelper {

    public interface OnTouchCallback {
        void onTouch(View v, MotionEvent event);
    }

    private final View view;
    private View.OnClickListener clickListener;
    private OnTouchCallback touchCallback;

    private ClickHelper(View view) {
        this.view = view;
        final GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on ACTION_DOWN makes the touch listener claim the gesture, so the
                // view stays the touch target and the detector sees the rest of it.
                return true;
            }

            // Fires only after the double-tap timeout passes without a second tap, so the click
            // arrives later than a plain OnClickListener would.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onClick(ClickHelper.this.view);
                }
                return true;
            }

            // The event passed on is the down event of the first tap of the pair.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (touchCallback != null) {
                    touchCallback.onTouch(ClickHelper.this.view, e);
                }
                return true;
            }
        });
        // This replaces any touch listener the view already had. Whenever it returns true, the
        // view's own onTouchEvent is skipped for that event.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    public static ClickHelper with(View view) {
        return new ClickHelper(view);
    }

    public ClickHelper setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public ClickHelper setOnTouchCallback(OnTouchCallback callback) {
        this.touchCallback = callback;
        return this;
    }
}
