/*
 * Passes clicks to LiveRankTopThreeAdapter.handleClick with the clicked view, so the adapter
 * decides how to handle them.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.view.View;

final class LiveRankTopThreeClickListener implements View.OnClickListener  {
    private final LiveRankTopThreeAdapter adapter;

    private LiveRankTopThreeClickListener(LiveRankTopThreeAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(LiveRankTopThreeAdapter adapter) {
        return new LiveRankTopThreeClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.handleClick(v);
    }

}
