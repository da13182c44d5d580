package com.dalvotix.bufu.event.fragment;

import com.dalvotix.bufu.component.PlaybackState;

/**
 * Pull-down on the event screen reloads the ranking from page 1.
 */
final class RankRefreshListener implements PlaybackState.OnRefreshListener {
    private final EventRankFragment fragment;

    RankRefreshListener(EventRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loadPage(1, 1);
    }
}
