/*
 * Turns a RecyclerView item click into a video open on AllVideoFragment, looking the item up by
 * position in the fragment's adapter field instead of using the holder or view.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.shooting.bean.AllVideoBean;

/**
 * Forwards RecyclerView item clicks to AllVideoFragment.openVideo with the clicked position's item.
 */
final class AllVideoItemListener implements OnItemClickListener {

    private final AllVideoFragment fragment;

    private AllVideoItemListener(AllVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static OnItemClickListener create(AllVideoFragment fragment) {
        return new AllVideoItemListener(fragment);
    }

    @Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
        // The position must still index the fragment's adapter when the click arrives, and the
        // cast assumes every item there is an AllVideoBean.
        fragment.openVideo((AllVideoBean) fragment.adapter.getItem(position));
    }
}
