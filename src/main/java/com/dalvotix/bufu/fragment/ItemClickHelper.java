/*
 * Bridges the grid's item-click interface to HomeChoiceFragment. create binds one instance to a
 * fragment, and onItemClick passes parent, holder, view and position on unchanged, so the
 * fragment's own onItemClick decides what a tap does.
 */
package com.dalvotix.bufu.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;

/**
 * Item listener of the home choice grid that passes every click to HomeChoiceFragment.onItemClick.
 */
final class ItemClickHelper implements OnItemClickListener<RecyclerView.ViewHolder> {
    private final HomeChoiceFragment fragment;

    private ItemClickHelper(HomeChoiceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so create is the only way to obtain one.
     */
    public static OnItemClickListener<RecyclerView.ViewHolder> create(HomeChoiceFragment fragment) {
        return new ItemClickHelper(fragment);
    }

    @Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder viewHolder, View view, int position) {
        fragment.onItemClick(parent, viewHolder, view, position);
    }
}
