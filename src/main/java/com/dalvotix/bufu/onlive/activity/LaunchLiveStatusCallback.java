/*
 * Relays each text message from the magicfilter camera MessageCallback to
 * LaunchLiveActivity.access$8500, along with the LaunchLiveActivity captured when create was
 * called.
 */
package com.dalvotix.bufu.onlive.activity;

import com.ixnono.magicfilter.camera.callback.MessageCallback;

final class LaunchLiveStatusCallback implements MessageCallback {
    private final LaunchLiveActivity activity;

    private LaunchLiveStatusCallback(LaunchLiveActivity activity) {
        this.activity = activity;
    }

    public static MessageCallback create(LaunchLiveActivity activity) {
        return new LaunchLiveStatusCallback(activity);
    }

    @Override
    public void onMessage(String text) {
        LaunchLiveActivity.access$8500(activity, text);
    }
}
