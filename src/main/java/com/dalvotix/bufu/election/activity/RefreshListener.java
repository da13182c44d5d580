package com.dalvotix.bufu.election.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-down reloads the match header and page 1 of the tab on show.
 */
final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ElectionHomeActivity activity;

    RefreshListener(ElectionHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadHomeData();
        if (activity.currentType == 1) {
            activity.refreshTopics();
        } else {
            activity.refreshVideos();
        }
    }
}
