package com.dalvotix.bufu.election.fragment;

import com.dalvotix.bufu.component.PlaybackState;

/**
 * Pull-down on the room screen reloads the videos from page 1.
 */
final class RoomVideoRefreshListener implements PlaybackState.OnRefreshListener {
    private final RoomVideoFragment fragment;

    RoomVideoRefreshListener(RoomVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.requestPage(1, 1);
    }
}
