/*
 * Adapts the shared RecyclerView item-click interface to AllMusicFragment. Each click is handed
 * straight to the fragment's onClickEvent, with the holder narrowed to AllMusicAdapter's
 * ViewHolder type.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.shooting.adapter.AllMusicAdapter;

final class AllMusicItemListener implements OnItemClickListener {

    private final AllMusicFragment fragment;

    private AllMusicItemListener(AllMusicFragment fragment) {
        this.fragment = fragment;
    }

    public static OnItemClickListener create(AllMusicFragment fragment) {
        return new AllMusicItemListener(fragment);
    }

    @Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
        // The cast throws ClassCastException if this listener is attached to a list whose holders
        // are of any other type.
        this.fragment.onClickEvent(parent, (AllMusicAdapter.ViewHolder) holder, view, position);
    }
}
