/*
 * A horizontal scroll view that reports every scroll change and also the moment scrolling comes to
 * rest after the finger lifts. Touch events start and cancel a delayed check on the view's message
 * queue. The check posts itself again until two samples of the scroll position, taken
 * STOP_CHECK_DELAY apart, are equal.
 */
package com.dalvotix.bufu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 可监听滚动的HorizontalScrollView：滚动时回调OnScrollListener，手指抬起且滚动停下后回调OnScrollStopListener。
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollListener {
        void onScrolled(int x, int y, int oldX, int oldY);
    }

    public interface OnScrollStopListener {
        void onScrollStop();
    }

    /**
     * The time in milliseconds between two samples of scrollX, as passed to postDelayed.
     */
    private static final int STOP_CHECK_DELAY = 100;

    private OnScrollListener scrollListener;
    private OnScrollStopListener scrollStopListener;
    /**
     * Set from a down or move event until up or cancel. A check that fires while a finger is down
     * does nothing, because the next up posts a fresh one.
     */
    private boolean touching;
    /**
     * The scrollX of the previous sample, compared with the current one.
     */
    private int lastCheckX;

    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            if (touching) {
                return;
            }
            // Example: the finger lifts during a fling at x=300. After 100 ms x is 520, so 520 is
            // stored and the check is posted again. When two samples in a row read 600, the stop
            // listener fires once and the loop ends.
            if (getScrollX() == lastCheckX) {
                if (scrollStopListener != null) {
                    scrollStopListener.onScrollStop();
                }
            } else {
                lastCheckX = getScrollX();
                postDelayed(this, STOP_CHECK_DELAY);
            }
        }
    };

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOnScrollStopListener(OnScrollStopListener listener) {
        this.scrollStopListener = listener;
    }

    /**
     * This fires for drags and flings alike, so only the stop listener tells you the view is at
     * rest.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                // A new touch cancels any pending check, so the wait starts again after the next
                // lift.
                removeCallbacks(stopCheck);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                lastCheckX = getScrollX();
                // Removing first means only one check is pending, even after repeated up or cancel
                // events.
                removeCallbacks(stopCheck);
                postDelayed(stopCheck, STOP_CHECK_DELAY);
                break;
        }
        // The event still goes to the base class, so scrolling and flinging work as usual.
        return super.onTouchEvent(ev);
    }
}
