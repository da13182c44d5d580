/*
 * Routes a click on an item's root view to the adapter's onItemClickListener, finding the
 * ViewHolder through the view's tag.
 */
package com.dalvotix.bufu.widget.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ItemClickForwarder implements View.OnClickListener {

    private final BaseRecyclerAdapter adapter;

    private ItemClickForwarder(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(BaseRecyclerAdapter adapter) {
        return new ItemClickForwarder(adapter);
    }

    @Override
    public void onClick(View v) {
        RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) v.getTag();
        // Views without a ViewHolder tag are ignored.
        if (vh == null)
            return;

        int position = vh.getLayoutPosition();
        // Layout position is -1 while a layout is pending and can be stale after removals; both
        // cases are dropped.
        if (position >= 0 && position < adapter.getItemCount()) {
            if(adapter.onItemClickListener != null){
                adapter.onItemClickListener.onItemClick(adapter.parent, vh, v, vh.getLayoutPosition());
            }
        }
    }
}
