/*
 * Passes each click, with the adapter and the clicked view, to the static
 * LiveMusicAdapter.onItemClick.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.view.View;

final class LiveMusicClickListener implements View.OnClickListener {
    private final LiveMusicAdapter adapter;

    private LiveMusicClickListener(LiveMusicAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(LiveMusicAdapter adapter) {
        return new LiveMusicClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        LiveMusicAdapter.onItemClick(adapter, v);
    }
}
