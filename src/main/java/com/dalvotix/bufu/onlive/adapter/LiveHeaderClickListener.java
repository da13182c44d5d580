/*
 * Handles clicks on avatar items. It reads the HeaderViewHolder that bindHeader stored as the
 * view's tag and, if an onItemClickListener is set, passes it the adapter's parentView, the
 * holder, the view and its layout position.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.view.View;

final class LiveHeaderClickListener implements View.OnClickListener {
    private final LiveHeaderAdapter adapter;

    private LiveHeaderClickListener(LiveHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(LiveHeaderAdapter adapter) {
        return new LiveHeaderClickListener( adapter);
    }

    @Override
    public void onClick(View v) {
        LiveHeaderAdapter.HeaderViewHolder viewHolder = (LiveHeaderAdapter.HeaderViewHolder) v.getTag();
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(adapter.parentView, viewHolder, v, viewHolder.getLayoutPosition());
        }
    }
}
