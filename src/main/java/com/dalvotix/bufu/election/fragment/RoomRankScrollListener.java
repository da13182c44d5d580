package com.dalvotix.bufu.election.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * Loads the next rank page once the list has scrolled to its last row, while the last page came
 * back full (hasMore) and no page is on its way (loading).
 */
final class RoomRankScrollListener extends RecyclerView.OnScrollListener {
    private final RoomRankFragment fragment;

    RoomRankScrollListener(RoomRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0 && fragment.hasMore && !fragment.loading
                && fragment.layoutManager.findLastVisibleItemPosition() >= fragment.layoutManager.getItemCount() - 1) {
            fragment.loading = true;
            fragment.loadNextPage();
        }
    }
}
