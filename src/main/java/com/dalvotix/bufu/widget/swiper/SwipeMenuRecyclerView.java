/*
 * On every touch-down, closes the open swipe menu of each attached row other than the one under
 * the finger, then leaves interception to RecyclerView. Rows are matched by searching each child's
 * view tree for a SwipeMenuLayout.
 */
package com.dalvotix.bufu.widget.swiper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView of SwipeMenuLayout rows: a touch on another row closes the row whose menu is open.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Null when the touch lands outside any row, in which case every open menu closes.
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++) {
                SwipeMenuLayout row = findSwipeLayout(getChildAt(i));
                if (row != null && row.isMenuOpen() && getChildAt(i) != touched) {
                    row.closeMenu();
                }
            }
        }
        // Closing menus does not consume the event.
        return super.onInterceptTouchEvent(e);
    }

    /**
     * Depth-first search that returns the view itself or the first SwipeMenuLayout in child order,
     * else null.
     */
    private static SwipeMenuLayout findSwipeLayout(View view) {
        if (view instanceof SwipeMenuLayout) {
            return (SwipeMenuLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeMenuLayout found = findSwipeLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
