/*
 * Places rows in one column at fixed steps of the first row's measured height, tracking a single
 * pixel scroll offset. onLayoutChildren measures that height while it is still 0, applies a
 * position asked for through scrollToPosition, clamps the offset and lets fill rebuild the rows in
 * sight. scrollVerticallyBy moves the offset and refills the same way. The scroll bar methods
 * report that offset, the full height and the view height.
 */
package com.dalvotix.bufu.widget.refresh.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical layout of rows that all have the height of the first row. Rows are placed by their
 * index, so scrolling only lays out the rows in sight.
 */
public class FixedItemLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Stays 0 until measured; every row, whatever its own height, is laid into a slot this tall.
     */
    private int itemHeight;
    private int scrollOffset;
    private int pendingPosition = RecyclerView.NO_POSITION;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            scrollOffset = 0;
            return;
        }
        if (itemHeight == 0) {
            View first = recycler.getViewForPosition(0);
            measureChildWithMargins(first, 0, 0);
            itemHeight = getDecoratedMeasuredHeight(first);
            recycler.recycleView(first);
        }
        // For example, position 5 with 100 px rows asks for offset 500, which the next line
        // clamps.
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = pendingPosition * itemHeight;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxOffset()));
        fill(recycler);
    }

    /**
     * Twenty 100 px rows in an 800 px view give 1200; a list shorter than the view gives 0.
     */
    private int maxOffset() {
        return Math.max(0, itemHeight * getItemCount() - getHeight());
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        if (itemHeight <= 0) {
            return;
        }
        // With offset 250, an 800 px view and 100 px rows, rows 2 to 10 are laid out, with row 2
        // at top -50.
        int firstIndex = scrollOffset / itemHeight;
        int lastIndex = Math.min(getItemCount() - 1, (scrollOffset + getHeight()) / itemHeight);
        for (int i = firstIndex; i <= lastIndex; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int top = i * itemHeight - scrollOffset;
            layoutDecoratedWithMargins(view, 0, top, getDecoratedMeasuredWidth(view), top + itemHeight);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returning only the distance actually moved tells RecyclerView where an edge stopped the
        // scroll.
        int target = Math.max(0, Math.min(scrollOffset + dy, maxOffset()));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // brings the row to the middle of the list
        int target = position * itemHeight - (getHeight() - itemHeight) / 2;
        // Row 10 with 100 px rows in an 800 px view gives target 650; smoothScrollBy takes the
        // distance from the current offset.
        recyclerView.smoothScrollBy(0, Math.max(0, Math.min(target, maxOffset())) - scrollOffset);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return itemHeight * getItemCount();
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }
}
