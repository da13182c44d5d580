package com.dalvotix.bufu.circle.activity;

import android.widget.AbsListView;

/**
 * 滚动时记下首个可见位置；正在播放的条目滚出屏幕后停止播放
 */
final class ListScrollListener implements AbsListView.OnScrollListener {
    private final ImportVideoActvity activity;

    ListScrollListener(ImportVideoActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.setLastPosition(firstVisibleItem);
        if (activity.holder != null) {
            int position = view.getPositionForView(activity.holder.content);
            if (position == AbsListView.INVALID_POSITION
                    || position < firstVisibleItem || position >= firstVisibleItem + visibleItemCount) {
                activity.releaseHolder();
            }
        }
    }
}
