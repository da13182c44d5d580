/*
 * Forwards a row click to ChallengeAdapter.handleItemClick together with the row view captured at
 * creation. The adapter then selects the row and calls its item click listener.
 */
package com.dalvotix.bufu.challenge.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final ChallengeAdapter adapter;
    private final View itemView;

    private ItemClickListener(ChallengeAdapter adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    public static View.OnClickListener create(ChallengeAdapter adapter, View itemView) {
        return new ItemClickListener(adapter, itemView);
    }

    @Override
    public void onClick(View v) {
        adapter.handleItemClick(itemView, v);
    }
}
