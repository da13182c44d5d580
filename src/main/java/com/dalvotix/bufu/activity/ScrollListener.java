package com.dalvotix.bufu.activity;

import android.widget.AbsListView;

/**
 * Stops the playing video of a user's video list once its row has scrolled out of sight.
 */
final class ScrollListener implements AbsListView.OnScrollListener {
    private final UserVideoAllActivity activity;

    ScrollListener(UserVideoAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.playingPosition == -1) {
            return;
        }
        // Header rows of the list come before the adapter's rows.
        int position = activity.playingPosition + view.getCount() - activity.adapter.getCount();
        if (position < firstVisibleItem || position >= firstVisibleItem + visibleItemCount) {
            activity.releasePlayer();
        }
    }
}
