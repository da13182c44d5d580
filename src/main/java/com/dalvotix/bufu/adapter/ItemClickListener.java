/*
 * Forwards a row click to the adapter's onItemClickListener. It passes the adapter's saved parent,
 * the holder found in the clicked view's tag, the view and the holder's layout position. With no
 * listener set, the click does nothing.
 */
package com.dalvotix.bufu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final ChoiceSortAdapter adapter;

    private ItemClickListener(ChoiceSortAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(ChoiceSortAdapter adapter) {
        return new ItemClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        if (adapter.onItemClickListener != null) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int position = holder.getLayoutPosition();
            adapter.onItemClickListener.onItemClick(adapter.parent, holder, v, position);
        }
    }
}
