package com.dalvotix.bufu.widget.refresh;

import android.support.v7.widget.RecyclerView;

/**
 * Passes the list's scrolling on to the view's scroll listener, and asks for the next page when a
 * scroll down reaches the last row while loading more is enabled.
 */
final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private final RefreshSwipeRecyclerView view;

    LoadMoreScrollListener(RefreshSwipeRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (view.scrollListener != null) {
            view.scrollListener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (view.scrollListener != null) {
            view.scrollListener.onScrolled(recyclerView, dx, dy);
        }
        if (dy > 0 && view.pullLoadEnabled && view.state == RefreshSwipeRecyclerView.STATE_NORMAL
                && view.getLastVisibleItemPosition() >= view.getTotalItemCount() - 1) {
            view.setState(RefreshSwipeRecyclerView.STATE_LOADING);
            if (view.refreshListener != null) {
                view.refreshListener.onLoadMore();
            }
        }
    }
}
