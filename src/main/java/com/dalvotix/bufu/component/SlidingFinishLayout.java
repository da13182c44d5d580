/*
 * Two touch methods split the gesture between them. onInterceptTouchEvent watches every gesture
 * and takes it over once the finger moves right by more than the touch slop and by more than it
 * moves vertically. onTouchEvent then moves the content with scrollTo. On release, a Scroller
 * animates the content either off the right edge or back to rest. computeScroll steps that
 * animation each frame and calls the listener once the exit has finished.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * Screen layout that closes its screen on a swipe to the right: the content follows the finger,
 * and a swipe past a third of the width slides it out and tells the listener.
 */
public class SlidingFinishLayout extends RelativeLayout {

    public interface OnSlidingFinishListener {
        void onSlidingFinish();
    }

    private final Scroller scroller;
    /**
     * The smallest move, in pixels, that the system treats as a drag; shorter moves stay with the
     * children.
     */
    private final int touchSlop;
    private OnSlidingFinishListener listener;
    private View touchView;
    private float downX;
    private float downY;
    /**
     * True from the takeover until release; while it is false, touches get RelativeLayout's own
     * handling.
     */
    private boolean sliding;
    /**
     * Set when a release starts the exit animation, so that computeScroll knows to tell the
     * listener when it ends.
     */
    private boolean finishing;

    public SlidingFinishLayout(Context context) {
        this(context, null);
    }

    public SlidingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSildingFinishListener(OnSlidingFinishListener listener) {
        this.listener = listener;
    }

    /** The view whose horizontal swipes move the screen (e.g. its list). */
    public void setTouchView(View touchView) {
        this.touchView = touchView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = Math.abs(ev.getRawY() - downY);
                // Only rightward moves count, and nothing is taken over while no touch view has
                // been set.
                if (touchView != null && dx > touchSlop && dx > dy) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!sliding) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (ev.getRawX() - downX);
                // A negative scroll shows the content moved right. Dragging back past the starting
                // point is clamped to 0, so the content cannot move left.
                scrollTo(-Math.max(dx, 0), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                // Example: at a width of 1080 the split is at 360. Released at scroll -400, the
                // content slides a further -680 to -1080, fully off screen, in 250 ms. Released at
                // -300, it slides +300 back to 0.
                if (-getScrollX() > getWidth() / 3) {
                    finishing = true;
                    scroller.startScroll(getScrollX(), 0, -getWidth() - getScrollX(), 0, 250);
                } else {
                    scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 250);
                }
                // Starts the redraws that drive computeScroll.
                invalidate();
                return true;
        }
        // While sliding, other actions are consumed too.
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // Checked after the final step, so the listener is called once, with the content
            // already off screen.
            if (scroller.isFinished() && finishing) {
                finishing = false;
                if (listener != null) {
                    listener.onSlidingFinish();
                }
            }
        }
    }
}
