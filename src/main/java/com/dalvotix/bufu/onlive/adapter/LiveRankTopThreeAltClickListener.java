/*
 * Passes clicks to LiveRankTopThreeAdapter.handleClickAlt with the clicked view, so the adapter
 * decides how to handle them.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.view.View;

final class LiveRankTopThreeAltClickListener implements View.OnClickListener {
    private final LiveRankTopThreeAdapter adapter;

    private LiveRankTopThreeAltClickListener(LiveRankTopThreeAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(LiveRankTopThreeAdapter adapter) {
        return new LiveRankTopThreeAltClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.handleClickAlt(v);
    }
}
