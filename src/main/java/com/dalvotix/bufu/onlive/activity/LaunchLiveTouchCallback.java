/*
 * Hooks touch dispatch of a DispatchSwipeRefreshLayout into LaunchLiveActivity.access$8200,
 * passing each MotionEvent with the activity captured at creation.
 */
package com.dalvotix.bufu.onlive.activity;

import android.view.MotionEvent;

import com.dalvotix.bufu.widget.dispatch.DispatchSwipeRefreshLayout;

final class LaunchLiveTouchCallback implements DispatchSwipeRefreshLayout.DispatchTouchListener {
    private final LaunchLiveActivity activity;

    private LaunchLiveTouchCallback(LaunchLiveActivity activity) {
        this.activity = activity;
    }

    public static DispatchSwipeRefreshLayout.DispatchTouchListener create(LaunchLiveActivity activity) {
        return new LaunchLiveTouchCallback(activity);
    }

    @Override
    public boolean onDispatchTouch(MotionEvent event) {
        // The handler's boolean is returned unchanged to the layout as this listener's answer for
        // the event.
        return LaunchLiveActivity.access$8200(activity, event);
    }
}
