/*
 * Passes long clicks to the static LiveMusicAdapter.onItemLongClick and returns its result as
 * whether the long click was consumed.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.view.View;

final class LiveMusicLongClickListener implements View.OnLongClickListener {
    private final LiveMusicAdapter adapter;

    private LiveMusicLongClickListener(LiveMusicAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnLongClickListener create(LiveMusicAdapter adapter) {
        return new LiveMusicLongClickListener(adapter);
    }

    @Override
    public boolean onLongClick(View v) {
        return LiveMusicAdapter.onItemLongClick(adapter, v);
    }
}
