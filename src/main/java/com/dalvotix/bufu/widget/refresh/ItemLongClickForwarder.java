/*
 * Routes a long click on an item's root view to the adapter's onItemLongClickListener, with the
 * ViewHolder taken from the view's tag.
 */
package com.dalvotix.bufu.widget.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ItemLongClickForwarder implements View.OnLongClickListener {

    private final BaseRecyclerAdapter adapter;

    private ItemLongClickForwarder(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnLongClickListener create(BaseRecyclerAdapter adapter) {
        return new ItemLongClickForwarder(adapter);
    }

    @Override
    public boolean onLongClick(View v) {
        RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) v.getTag();
        // Returning false leaves the long click unconsumed, so Android still delivers the normal
        // click.
        if (vh == null)
            return false;

        int position = vh.getLayoutPosition();
        if (position >= 0 && position < adapter.getItemCount()) {
            if(adapter.onItemLongClickListener != null){
                // The listener's result decides whether the long click is consumed.
                return adapter.onItemLongClickListener.onItemLongClick(adapter.parent, vh, v, vh.getLayoutPosition());
            }
        }
        return false;
    }
}
