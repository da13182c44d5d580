/*
 * Forwards item long clicks to LiveMusicFragment.onItemLongClick and returns the fragment's
 * boolean result unchanged. The holder is cast to LiveMusicAdapter.ViewHolder first, so any other
 * holder type throws ClassCastException.
 */
package com.dalvotix.bufu.onlive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemLongClickListener;
import com.dalvotix.bufu.onlive.adapter.LiveMusicAdapter;

/*package*/ final class MusicItemLongClickListener implements OnItemLongClickListener {
    private final LiveMusicFragment fragment;
    private MusicItemLongClickListener(LiveMusicFragment fragment) {
        this.fragment = fragment;
    }
    public static OnItemLongClickListener create(LiveMusicFragment fragment) {
        return new MusicItemLongClickListener(fragment);
    }
    @Override public boolean onItemLongClick(ViewGroup parent, RecyclerView.ViewHolder view, View v, int position) {
        return fragment.onItemLongClick(parent, (LiveMusicAdapter.ViewHolder) view, v, position);
    }
}
