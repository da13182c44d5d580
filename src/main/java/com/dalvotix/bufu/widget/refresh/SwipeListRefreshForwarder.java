/*
 * Adapts SwipeRefreshLayout's refresh callback to RefreshSwipeListView, starting a refresh only
 * while the view's pullRefreshEnabled field is true.
 */
package com.dalvotix.bufu.widget.refresh;

import android.support.v4.widget.SwipeRefreshLayout;

final class SwipeListRefreshForwarder implements SwipeRefreshLayout.OnRefreshListener {

    private final RefreshSwipeListView swipeListView;

    private SwipeListRefreshForwarder(RefreshSwipeListView swipeListView) {
        this.swipeListView = swipeListView;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(RefreshSwipeListView swipeListView) {
        return new SwipeListRefreshForwarder(swipeListView);
    }

    @Override
    public void onRefresh() {
        // When the field is false, onRefresh does nothing and startRefreshing is never reached.
        if (swipeListView.pullRefreshEnabled) {
            swipeListView.startRefreshing();
        }
    }
}
