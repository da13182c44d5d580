/*
 * Adapts SwipeRefreshLayout's refresh callback to RefreshRecyclerView, so each pull gesture calls
 * startRefreshing on the view it was created for.
 */
package com.dalvotix.bufu.widget.refresh;

import android.support.v4.widget.SwipeRefreshLayout;

final class RecyclerRefreshForwarder implements SwipeRefreshLayout.OnRefreshListener {

    private final RefreshRecyclerView recyclerView;

    private RecyclerRefreshForwarder(RefreshRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(RefreshRecyclerView recyclerView) {
        return new RecyclerRefreshForwarder(recyclerView);
    }

    @Override
    public void onRefresh() {
        recyclerView.startRefreshing();


    }
}
