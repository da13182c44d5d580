/*
 * Turns a view's touch stream into single-click and double-click callbacks. The constructor makes
 * the view clickable, builds a GestureDetector whose double-tap listener invokes clickListener or
 * doubleClickCallback, and installs a GestureTouchListener combining the optional touchListener
 * with that detector. Callbacks are read only when a gesture fires, so the chained setters may be
 * called after bind.
 */
package com.dalvotix.bufu.utils;

import android.support.annotation.NonNull;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * <p/>
 * View的某些点击操作辅助类
 */
public class ViewClickHelper {


    public ViewClickHelper(@NonNull View view) {
        view.setClickable(true);

        GestureDetector gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickCallback != null) {
                    doubleClickCallback.onDoubleClick(view);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // Returning true makes the detector report the events within a double tap as
                // handled.
                return true;
            }
        });

        // Replaces any touch listener already set on the view; unbind removes it again.
        view.setOnTouchListener(GestureTouchListener.create(this, gestureDetector));

    }

    /**
     * GestureTouchListener calls this first; the gesture detector sees every event whatever it
     * returns.
     */
    View.OnTouchListener touchListener;

    /**
     * 取消操作
     *
     * @param view view
     */
    public static void unbind(@NonNull View view) {
        view.setClickable(false);
        view.setOnTouchListener(null);
    }

    public static ViewClickHelper bind(@NonNull View view) {
        return new ViewClickHelper(view);
    }


    public interface DoubleClickCallback {
        void onDoubleClick(View view);
    }


    private View.OnClickListener clickListener;

    private DoubleClickCallback doubleClickCallback;


    public ViewClickHelper setClickListener(View.OnClickListener listener) {
        clickListener = listener;
        return this;

    }

    public ViewClickHelper setDoubleClickCallback(DoubleClickCallback callback) {
        doubleClickCallback = callback;

        return this;

    }

    public ViewClickHelper setTouchListener(View.OnTouchListener listener){
        touchListener = listener;
        return this;
    }


}
