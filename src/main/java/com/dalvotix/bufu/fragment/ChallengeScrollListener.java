package com.dalvotix.bufu.fragment;

import android.widget.AbsListView;

/**
 * Stops the playing challenge once its row has scrolled out of sight.
 */
final class ChallengeScrollListener implements AbsListView.OnScrollListener {
    private final HomeChallengeFragment fragment;

    ChallengeScrollListener(HomeChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (fragment.popup == null) {
            return;
        }
        // List positions count the list's header views, adapter positions do not.
        int position = fragment.selectedPosition + fragment.listView.getListView().getHeaderViewsCount();
        if (position < firstVisibleItem || position >= firstVisibleItem + visibleItemCount) {
            fragment.dismissPopup();
        }
    }
}
