package com.dalvotix.bufu.match.fragment;

import android.support.v7.widget.RecyclerView;

/**
 * Pull-to-refresh is allowed only while the match page is scrolled to its top, so a downward drag
 * in the middle of the list scrolls instead of refreshing.
 */
final class HomeScrollListener extends RecyclerView.OnScrollListener {
    private final MatchFragment fragment;

    HomeScrollListener(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.swipeRefresh.setEnabled(!recyclerView.canScrollVertically(-1));
    }
}
