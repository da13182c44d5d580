/*
 * Click listener that passes the adapter bound at creation and the clicked view to
 * HandpickMediaAdapter.openVideoDetail. That method reads the view's tag to find the item, then
 * opens its detail screen.
 */
package com.dalvotix.bufu.adapter;

import android.view.View;

final class HandpickClickListener implements View.OnClickListener {

    private final HandpickMediaAdapter adapter;

    private HandpickClickListener(HandpickMediaAdapter handpickMediaAdapter) {
        this.adapter = handpickMediaAdapter;
    }

    public static View.OnClickListener create(HandpickMediaAdapter handpickMediaAdapter) {
        return new HandpickClickListener(handpickMediaAdapter);
    }

    @Override
    public void onClick(View view) {
        HandpickMediaAdapter.openVideoDetail(this.adapter, view);
    }
}
