/*
 * Handles long clicks on RecyclerView items by delegating to MusicFileFragment.onSelectionEvent
 * with the parent, holder, view and position.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemLongClickListener;

final class MusicFileSelectListener implements OnItemLongClickListener {

    private final MusicFileFragment fragment;

    private MusicFileSelectListener(MusicFileFragment fragment) {
        this.fragment = fragment;
    }

    public static OnItemLongClickListener create(MusicFileFragment fragment) {
        return new MusicFileSelectListener(fragment);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
        // The fragment's boolean is returned unchanged, so the fragment alone decides the result
        // the caller receives.
        return fragment.onSelectionEvent(parent, holder, view, position);
    }
}
