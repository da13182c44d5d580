/*
 * Relays a camera ResultCallback outcome, a success flag plus text, unchanged to
 * LaunchLiveActivity.access$8600, together with the activity captured at creation.
 */
package com.dalvotix.bufu.onlive.activity;

import com.ixnono.magicfilter.camera.callback.ResultCallback;

final class LaunchLiveStreamCallback implements ResultCallback {
    private final LaunchLiveActivity activity;

    private LaunchLiveStreamCallback(LaunchLiveActivity activity) {
        this.activity = activity;
    }

    public static ResultCallback create(LaunchLiveActivity activity) {
        return new LaunchLiveStreamCallback(activity);
    }

    @Override
    public void onResult(boolean ok, String text) {
        LaunchLiveActivity.access$8600(activity, ok, text);
    }
}
