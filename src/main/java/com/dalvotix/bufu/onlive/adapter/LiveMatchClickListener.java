/*
 * Toggles single selection in LiveMatchAdapter. It first clears the previously selected bean's
 * flag and refreshes that row. If the clicked row was the selected one, nothing stays selected;
 * otherwise the clicked row is flagged, stored and refreshed.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.view.View;

final class LiveMatchClickListener implements View.OnClickListener {
    private final LiveMatchAdapter adapter;

    private LiveMatchClickListener(LiveMatchAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(LiveMatchAdapter adapter) {
        return new LiveMatchClickListener( adapter);
    }

    @Override
    public void onClick(View v) {
        LiveMatchAdapter.MatchViewHolder viewHolder = (LiveMatchAdapter.MatchViewHolder) v.getTag();
        int position = viewHolder.getLayoutPosition();
        if(adapter.selectedPosition != -1) {
            adapter.dataList.get(adapter.selectedPosition).selected = 0;
            adapter.notifyItemChanged(adapter.selectedPosition);
        }
        // E.g. with row 2 selected, tapping row 2 leaves selectedPosition at -1, while tapping row
        // 4 clears row 2 and selects row 4.
        if(position == adapter.selectedPosition) {
            adapter.selectedPosition = -1;
        } else {
            adapter.dataList.get(viewHolder.getLayoutPosition()).selected = 1;
            adapter.selectedPosition = viewHolder.getLayoutPosition();
            adapter.notifyItemChanged(viewHolder.getLayoutPosition());
        }
    }
}
