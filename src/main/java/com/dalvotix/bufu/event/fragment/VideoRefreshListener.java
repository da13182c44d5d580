package com.dalvotix.bufu.event.fragment;

import com.dalvotix.bufu.component.PlaybackState;

/**
 * Pull-down on the event screen reloads the first batch of videos, without a cursor.
 */
final class VideoRefreshListener implements PlaybackState.OnRefreshListener {
    private final EventVideoFragment fragment;

    VideoRefreshListener(EventVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadPage(1, null);
    }
}
