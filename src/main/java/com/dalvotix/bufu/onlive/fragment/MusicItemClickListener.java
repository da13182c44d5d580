/*
 * Forwards item clicks to LiveMusicFragment.onItemClick, casting the holder to
 * LiveMusicAdapter.ViewHolder first. The cast assumes the clicks come from a LiveMusicAdapter, and
 * any other holder type throws ClassCastException. Parent, clicked view and position are passed
 * unchanged.
 */
package com.dalvotix.bufu.onlive.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.onlive.adapter.LiveMusicAdapter;

/*package*/ final class MusicItemClickListener implements OnItemClickListener {
    private final LiveMusicFragment fragment;
    private MusicItemClickListener(LiveMusicFragment fragment) {
        this.fragment = fragment;
    }
    public static OnItemClickListener create(LiveMusicFragment fragment) {
        return new MusicItemClickListener(fragment);
    }
    @Override public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder view, View v, int position) {
        fragment.onItemClick(parent, (LiveMusicAdapter.ViewHolder) view, v, position);
    }
}
