package com.dalvotix.bufu.fragment;

import android.widget.AbsListView;

/**
 * Stops the playing video of the followed videos list once its row has scrolled out of sight.
 */
final class VideoScrollListener implements AbsListView.OnScrollListener {
    private final CareVideoFragment fragment;

    VideoScrollListener(CareVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.scrollOffset = firstVisibleItem;
        fragment.visibleCount = visibleItemCount;
        if (fragment.playingPosition == -1) {
            return;
        }
        // Header rows of the list come before the adapter's rows.
        int position = fragment.playingPosition + view.getCount() - fragment.adapter.getCount();
        if (position < firstVisibleItem || position >= firstVisibleItem + visibleItemCount) {
            fragment.stopVideo();
        }
    }
}
