package com.dalvotix.bufu.widget.refresh.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * When a list stops scrolling, the row nearest the list's middle is moved to the middle and
 * reported as the selected one.
 */
public abstract class SnapScrollListener extends RecyclerView.OnScrollListener {

    public abstract void onItemSelected(int position);

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getChildCount() == 0) {
            return;
        }
        int center = recyclerView.getHeight() / 2;
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int distance = (child.getTop() + child.getBottom()) / 2 - center;
            if (Math.abs(distance) < Math.abs(nearestDistance)) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        if (nearest == null) {
            return;
        }
        if (nearestDistance != 0 && recyclerView.canScrollVertically(nearestDistance)) {
            // snapping scrolls again; the row is reported when that scroll comes to rest
            recyclerView.smoothScrollBy(0, nearestDistance);
        } else {
            onItemSelected(recyclerView.getChildAdapterPosition(nearest));
        }
    }
}
