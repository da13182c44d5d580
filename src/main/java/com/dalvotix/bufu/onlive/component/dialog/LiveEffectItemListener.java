/*
 * Item click listener for the effect list. It forwards each click, with parent, holder, view and
 * position, to the static LiveEffectDialog.handleItemClick for its dialog.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.onlive.adapter.LiveEffectAdapter;

/**
 * 特效选择监听
 */
final class LiveEffectItemListener implements OnItemClickListener {

    private final LiveEffectDialog dialog;

    private LiveEffectItemListener(LiveEffectDialog dialog) {
        this.dialog = dialog;
    }

    public static OnItemClickListener create(LiveEffectDialog dialog) {
        return new LiveEffectItemListener(dialog);
    }

    @Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
        // The holder must be a LiveEffectAdapter.ViewHolder. Any other holder type throws
        // ClassCastException here.
        LiveEffectDialog.handleItemClick(dialog, parent, (LiveEffectAdapter.ViewHolder) holder, view, position);
    }
}
