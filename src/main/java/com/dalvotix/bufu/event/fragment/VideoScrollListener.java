package com.dalvotix.bufu.event.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * Loads the next page of the event's videos once the grid has scrolled to its last row, while the
 * last page came back full (loadingMore).
 */
final class VideoScrollListener extends RecyclerView.OnScrollListener {
    private final EventVideoFragment fragment;

    VideoScrollListener(EventVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || !fragment.loadingMore) {
            return;
        }
        int[] lastPositions = fragment.layoutManager.findLastVisibleItemPositions(null);
        int last = 0;
        for (int position : lastPositions) {
            last = Math.max(last, position);
        }
        if (last >= fragment.layoutManager.getItemCount() - 1) {
            fragment.loadNextPage();
        }
    }
}
