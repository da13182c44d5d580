/*
 * Item click callback for an OnLiveHeader that casts the holder to
 * LiveHeadAdapter.LiveHeadViewHolder and forwards parent, holder, view and position to
 * OnLiveHeader.handleItemClick.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.onlive.adapter.LiveHeadAdapter;

final class HeaderItemClickListener implements OnItemClickListener {
    private final OnLiveHeader header;

    private HeaderItemClickListener(OnLiveHeader header) {
        this.header = header;
    }

    public static OnItemClickListener create (OnLiveHeader header) {
        return new HeaderItemClickListener(header);
    }
    @Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view, int position) {
        // A holder of any other type throws ClassCastException here.
        OnLiveHeader.handleItemClick(header, parent, (LiveHeadAdapter.LiveHeadViewHolder) holder, view, position);
    }
}
