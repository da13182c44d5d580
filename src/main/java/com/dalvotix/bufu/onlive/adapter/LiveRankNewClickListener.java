/*
 * Passes clicks to LiveRankNewAdapter.handleClick with the clicked view, so the adapter decides
 * how to handle them.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.view.View;

final class LiveRankNewClickListener implements View.OnClickListener {
    private final LiveRankNewAdapter adapter;

    private LiveRankNewClickListener(LiveRankNewAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(LiveRankNewAdapter adapter) {
        return new LiveRankNewClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.handleClick(v);
    }
}
