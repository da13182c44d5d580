package com.dalvotix.bufu.election.fragment;

import com.dalvotix.bufu.component.PlaybackState;

/**
 * Pull-down on the room screen reloads the ranking from page 1.
 */
final class RoomRankRefreshListener implements PlaybackState.OnRefreshListener {
    private final RoomRankFragment fragment;

    RoomRankRefreshListener(RoomRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.requestPage(1, 1);
    }
}
