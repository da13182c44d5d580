/*
 * Routes RefreshListView touch events to LiveMusicActivity.handlePagerTouch, passing the activity
 * fixed at creation along with the touched view and the MotionEvent.
 */
package com.dalvotix.bufu.onlive.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dalvotix.bufu.widget.refresh.RefreshListView;

final class LiveMusicListTouchCallback implements RefreshListView.TouchListener {
    private final LiveMusicActivity activity;

    private LiveMusicListTouchCallback(LiveMusicActivity activity) {
        this.activity = activity;
    }

    public static RefreshListView.TouchListener create(LiveMusicActivity activity) {
        return new LiveMusicListTouchCallback(activity);
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        // The listener method returns void, so no result flows back from the handler to the list
        // view.
        LiveMusicActivity.handlePagerTouch(activity, view, event);
    }
}
