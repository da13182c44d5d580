package com.dalvotix.bufu.fight.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * Colours the head bar by how far the list has scrolled: the top of the first row while it is on
 * screen, fully coloured once it has gone.
 */
final class FightScrollListener implements AbsListView.OnScrollListener {
    private final FightActivity activity;

    FightScrollListener(FightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        if (first == null) {
            return;
        }
        float y = firstVisibleItem == 0 ? first.getTop() : -500;
        activity.updateHeadBarColor(y, activity.headBar);
    }
}
