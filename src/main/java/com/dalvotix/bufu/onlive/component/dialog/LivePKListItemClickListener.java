/*
 * Forwards RecyclerView item clicks to the static LivePKListDialog.handleItemClick. Along with the
 * click, it passes the dialog it was created for, because the static handler has no instance of
 * its own.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.bufu.interfaces.OnItemClickListener;
import com.dalvotix.bufu.onlive.adapter.LivePKListAdapter;

final class LivePKListItemClickListener implements OnItemClickListener {
    private final LivePKListDialog containingLivePKListDialog;

    private LivePKListItemClickListener(LivePKListDialog dialog) {
        this.containingLivePKListDialog = dialog;
    }

    public static OnItemClickListener create(LivePKListDialog dialog) {
        return new LivePKListItemClickListener(dialog);
    }

    @Override
    public void onItemClick(ViewGroup parent, RecyclerView.ViewHolder itemView, View view, int position) {
        // The holder is cast to LivePKListAdapter.PKViewHolder. A holder of any other type throws
        // ClassCastException here.
        LivePKListDialog.handleItemClick(containingLivePKListDialog, parent, (LivePKListAdapter.PKViewHolder) itemView, view, position);
    }
}
