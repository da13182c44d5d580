/*
 * Turns a ConfirmCallback confirmation into a call to LiveActivity.access$7400 on the activity
 * captured at creation; no other data is passed along.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.onlive.listener.ConfirmCallback;

final class LiveActivityLoadCallback implements ConfirmCallback {
    private final LiveActivity activity;

    private LiveActivityLoadCallback(LiveActivity activity) {
        this.activity = activity;
    }

    public static ConfirmCallback create(LiveActivity activity) {
        return new LiveActivityLoadCallback(activity);
    }

    @Override
    public void onConfirm() {
        LiveActivity.access$7400(activity);
    }
}
