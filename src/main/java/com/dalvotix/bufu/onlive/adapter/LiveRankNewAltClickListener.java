/*
 * Passes clicks to LiveRankNewAdapter.handleClickAlt with the clicked view, so the adapter decides
 * how to handle them.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.view.View;

final class LiveRankNewAltClickListener implements View.OnClickListener {
    private final LiveRankNewAdapter adapter;

    private LiveRankNewAltClickListener(LiveRankNewAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(LiveRankNewAdapter adapter) {
        return new LiveRankNewAltClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.handleClickAlt(v);
    }

}
