package com.dalvotix.bufu.onlive.activity;

import com.ixnono.magicfilter.camera.c.b_2;

final class LaunchLiveStatusCallback implements b_2 {
    private final LaunchLiveActivity activity;

    private LaunchLiveStatusCallback(LaunchLiveActivity activity) {
        this.activity = activity;
    }

    public static b_2 create(LaunchLiveActivity activity) {
        return new LaunchLiveStatusCallback(activity);
    }

    @Override
    public void a(String text) {
        // Passes the text argument straight to access$8500 with the held activity; nothing is
        // checked.
        LaunchLiveActivity.access$8500(activity, text);
    }
}
