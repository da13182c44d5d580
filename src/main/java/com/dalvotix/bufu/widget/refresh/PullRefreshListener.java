/*
 * Bridges the swipe gesture of a SwipeRefreshLayout to RefreshRecyclerView2.refresh(), which
 * starts a refresh only when pull refresh is enabled and none is already running; instances come
 * only from create.
 */
package com.dalvotix.bufu.widget.refresh;

import android.support.v4.widget.SwipeRefreshLayout;

final class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final RefreshRecyclerView2 refreshView;

    private PullRefreshListener(RefreshRecyclerView2 refreshView) {
        this.refreshView = refreshView;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(RefreshRecyclerView2 refreshView) {
        return new PullRefreshListener(refreshView);
    }

    @Override
    public void onRefresh() {
        refreshView.refresh();
    }
}
