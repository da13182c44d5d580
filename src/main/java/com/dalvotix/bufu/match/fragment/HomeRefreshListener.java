/*
 * On each pull-down, starts a video refresh and a home request for the fragment's matchId.
 */
package com.dalvotix.bufu.match.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-down reloads the match page, unless a load is already running.
 */
final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MatchFragment fragment;

    HomeRefreshListener(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.isLoading) {
            return;
        }
        // MatchHomeCallback clears this flag on success or error, so a pull during a running load
        // returns early.
        fragment.isLoading = true;
        fragment.refreshVideo();
        fragment.requestMatchHome(fragment.matchId);
    }
}
