/*
 * Adapts SwipeRefreshLayout's refresh callback to RefreshListView, so a pull gesture calls the
 * list's startRefresh with no checks in between.
 */
package com.dalvotix.bufu.widget.refresh;

import android.support.v4.widget.SwipeRefreshLayout;

final class ListRefreshForwarder implements SwipeRefreshLayout.OnRefreshListener {

    private final RefreshListView listView;

    private ListRefreshForwarder(RefreshListView listView) {
        this.listView = listView;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(RefreshListView listView) {
        return new ListRefreshForwarder(listView);
    }

    @Override
    public void onRefresh() {
        listView.startRefresh();


    }
}
