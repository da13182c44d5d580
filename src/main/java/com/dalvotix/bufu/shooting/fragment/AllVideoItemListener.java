package com.dalvotix.bufu.shooting.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.shooting.adapter.AllVideoAdapter;

/**
 * Forwards RecyclerView item clicks to AllVideoFragment.onClickEvent. The holder must be an
 * AllVideoAdapter.AllVideoHolder, or the cast throws ClassCastException.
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
        fragment.onClickEvent(parent, (AllVideoAdapter.AllVideoHolder) holder, view, position);
    }
}
