package com.dalvotix.bufu.challenge.activity;

import android.widget.AbsListView;

/**
 * Stops the playing row once it has scrolled out of sight.
 */
final class AddTopicCallback implements AbsListView.OnScrollListener {
    private final ChallengeListActivity activity;

    AddTopicCallback(ChallengeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.pendingRequest == null) {
            return;
        }
        // List positions count the list's header views, adapter positions do not.
        int position = activity.selectedIndex + activity.listView.getListView().getHeaderViewsCount();
        if (position < firstVisibleItem || position >= firstVisibleItem + visibleItemCount) {
            activity.cancelRequest();
        }
    }
}
