package com.dalvotix.bufu.event.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * Loads the next rank page once the list has scrolled to its last row, while the last page came
 * back full (loadingMore).
 */
final class RankHeaderScrollListener extends RecyclerView.OnScrollListener {
    private final EventRankFragment fragment;

    RankHeaderScrollListener(EventRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0 && fragment.loadingMore
                && fragment.layoutManager.findLastVisibleItemPosition() >= fragment.layoutManager.getItemCount() - 1) {
            fragment.loadNextPage();
        }
    }
}
