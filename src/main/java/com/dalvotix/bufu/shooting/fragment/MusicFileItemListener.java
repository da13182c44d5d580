/*
 * Forwards RecyclerView item clicks from the shared OnItemClickListener interface to
 * MusicFileFragment.onItemClicked. It passes the parent, holder, clicked view and position without
 * casting or filtering, and the fragment reference is its only state.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;

final class MusicFileItemListener implements OnItemClickListener {

    private final MusicFileFragment fragment;

    private MusicFileItemListener(MusicFileFragment fragment) {
        this.fragment = fragment;
    }

    public static OnItemClickListener create(MusicFileFragment fragment) {
        return new MusicFileItemListener(fragment);
    }

    @Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
        fragment.onItemClicked(parent, holder, view, position);
    }
}
