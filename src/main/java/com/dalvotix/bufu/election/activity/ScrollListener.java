package com.dalvotix.bufu.election.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Follows the list's scroll: fades the title in over the header's height, shows the floating tab
 * pair once the header's tabs have scrolled away, folds the publish button while scrolling down,
 * and loads the next page of the current tab at the bottom.
 */
final class ScrollListener extends RecyclerView.OnScrollListener {
    private final ElectionHomeActivity activity;

    ScrollListener(ElectionHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.scrollOffset += dy;
        if (activity.scrollOffset < 0) {
            activity.scrollOffset = 0;
        }
        int headerHeight = activity.listHeader.getHeight();
        if (headerHeight > 0) {
            float alpha = Math.min(1f, (float) activity.scrollOffset / headerHeight);
            activity.titleText.setAlpha(alpha);
            // The header's own tab pair sits in the RadioGroup that holds videoRadio.
            int tabsTop = ((View) activity.videoRadio.getParent()).getTop();
            int visibility = activity.scrollOffset >= tabsTop ? View.VISIBLE : View.GONE;
            activity.choiceGroup.setVisibility(visibility);
            activity.hideLayout.setVisibility(visibility);
        }
        if (activity.currentType == 0) {
            if (dy > 0 && !activity.publishCollapsed) {
                activity.publishCollapsed = true;
                activity.publishButtonHelper.shrink();
            } else if (dy < 0 && activity.publishCollapsed) {
                activity.publishCollapsed = false;
                activity.publishButtonHelper.expand();
            }
        }
        if (dy <= 0) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int last = 0;
        if (manager == activity.gridLayoutManager) {
            for (int position : activity.gridLayoutManager.findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        } else if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (last < manager.getItemCount() - 1) {
            return;
        }
        if (activity.currentType == 0 && activity.noMoreVideos) {
            activity.loadMoreVideos();
        } else if (activity.currentType == 1 && activity.noMoreTopics) {
            activity.loadMoreTopics();
        }
    }
}
