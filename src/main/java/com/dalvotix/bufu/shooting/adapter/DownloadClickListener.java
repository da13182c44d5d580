/*
 * Turns a download click inside one PlayactVideoView into a call on the adapter's download
 * listener. That listener is read at click time, so a listener set after the holders were created
 * still receives the click.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.view.View;

final class DownloadClickListener implements MaterialAdapter.OnPlanClickListener {

    private final PlayactVideoAdapter adapter;
    private final View view;

    private DownloadClickListener(PlayactVideoAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    public static MaterialAdapter.OnPlanClickListener create(PlayactVideoAdapter adapter, View view) {
        return new DownloadClickListener(adapter, view);
    }

    @Override
    public void onPlanClick(View v) {
        // forwards the item's video view, not the clicked child
        if (adapter.downloadListener != null) {
            adapter.downloadListener.onPlanClick(view);
        }
    }
}
