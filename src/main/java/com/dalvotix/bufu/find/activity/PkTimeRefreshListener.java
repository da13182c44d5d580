package com.dalvotix.bufu.find.activity;

import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

/**
 * The time list of OnlineVideoActivity is built locally and has nothing to fetch, so a pull only
 * ends the spinner.
 */
final class PkTimeRefreshListener implements RefreshRecyclerView.RefreshListener {
  private final OnlineVideoActivity activity;

  PkTimeRefreshListener(OnlineVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.listView.stopRefresh();
  }

  @Override
  public void onLoadMore() {
    activity.listView.stopLoadMore();
  }
}
