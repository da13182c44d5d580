/*
 * Triggers GameWorkFragment.onLoadMore from horizontal scrolling, guarded by the fragment's
 * hasMore and loading flags.
 */
package com.dalvotix.bufu.fight.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * Loads the next page of players once the strip has scrolled to its last work.
 */
final class WorkScrollListener extends RecyclerView.OnScrollListener {
    private final GameWorkFragment fragment;

    WorkScrollListener(GameWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only rightward scrolls count, and loading blocks repeat calls until WorkListCallback
        // resets it; with 10 items, this fires once the last visible position reaches 9.
        if (dx > 0 && fragment.hasMore && !fragment.loading
                && fragment.layoutManager.findLastVisibleItemPosition() >= fragment.layoutManager.getItemCount() - 1) {
            fragment.loading = true;
            if (fragment.workListener != null) {
                fragment.workListener.onLoadStateChanged(true);
            }
            fragment.onLoadMore();
        }
    }
}
