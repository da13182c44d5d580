package com.dalvotix.bufu.election.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * Loads the next page of the room's videos once the grid has scrolled to its last row, while the
 * last page came back full (hasMore) and no page is on its way (loading).
 */
final class RoomVideoScrollListener extends RecyclerView.OnScrollListener {
    private final RoomVideoFragment fragment;

    RoomVideoScrollListener(RoomVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || !fragment.hasMore || fragment.loading) {
            return;
        }
        int last = 0;
        for (int position : fragment.layoutManager.findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        if (last >= fragment.layoutManager.getItemCount() - 1) {
            fragment.loading = true;
            fragment.loadNextPage();
        }
    }
}
