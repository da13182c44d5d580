/*
 * Handles clicks on chat rows. It reads the ViewHolder that LiveChatAdapter stored as the clicked
 * view's tag. If the adapter has an onItemClickListener, it passes that listener the holder, the
 * view, the holder's layout position and the adapter's stored parentView; with no listener the
 * click is ignored.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class LiveChatClickListener implements View.OnClickListener {
    private final LiveChatAdapter adapter;

    private LiveChatClickListener(LiveChatAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(LiveChatAdapter adapter) {
        return new LiveChatClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(adapter.parentView, viewHolder, v, viewHolder.getLayoutPosition());
        }
    }
}
