/*
 * Lays out content children from the left and the menu child just past the right edge, and reveals
 * the menu by scrolling this view horizontally. onInterceptTouchEvent only decides when a
 * horizontal move becomes a swipe. onTouchEvent then follows the finger and, on release, starts a
 * Scroller animation that computeScroll plays out frame by frame. Scroll X is the only open state,
 * and isMenuOpen, openMenu and closeMenu all read it.
 */
package com.dalvotix.bufu.widget.swiper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.dalvotix.bufu.R;

/**
 * Row whose right menu (the child with id menuViewRight) lies beyond its right edge and is
 * uncovered by dragging the row to the left. A drag past half the menu's width leaves it open.
 */
public class SwipeMenuLayout extends ViewGroup {

    private final Scroller scroller;
    /**
     * A move must travel more than this horizontal distance from downX before the swipe is taken
     * from the children.
     */
    private final int touchSlop;
    private View menuView;
    private float downX;
    /**
     * Position of the previous event. Each move scrolls by its difference from this, while downX
     * stays at the touch-down point.
     */
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up once after inflation. If no child has this id it stays null, every child is
        // treated as content and menuWidth() is 0, so swiping never moves the row.
        menuView = findViewById(R.id.menuViewRight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == menuView) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (menuView != null) {
            // An unspecified width lets the menu take its natural width, and the exact height
            // makes it match the tallest content child.
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == menuView) {
                // Placed from x = width onward, outside the visible area. Example: with a row 1080
                // wide and a menu 300 wide, the menu spans 1080 to 1380 and is fully shown at
                // scrollX 300.
                child.layout(width, 0, width + child.getMeasuredWidth(), child.getMeasuredHeight());
            } else {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    private int menuWidth() {
        return menuView == null ? 0 : menuView.getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel counts. Returning true sends the rest of the gesture to
                // onTouchEvent, and the disallow request keeps the parent from taking it back.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving left raises scrollX. Example: scrollX 100, lastX 500 and x 460 give 140,
                // which is then clamped to 0..menuWidth().
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancel settles the same way as a release. Example: with a menu 300 wide,
                // releasing at 151 opens it and releasing at 150 closes it.
                if (getScrollX() > menuWidth() / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isMenuOpen() {
        return getScrollX() > 0;
    }

    public void openMenu() {
        // Animates the remaining distance to full width over 200 ms. invalidate() leads to
        // computeScroll, which applies each step.
        scroller.startScroll(getScrollX(), 0, menuWidth() - getScrollX(), 0, 200);
        invalidate();
    }

    public void closeMenu() {
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Applies the current step and reschedules itself until the Scroller reports that the
        // animation is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
