package com.dalvotix.bufu.onlive.activity;

import com.ixnono.magicfilter.camera.c.e;

final class LaunchLiveStreamCallback implements e {
    private final LaunchLiveActivity activity;

    private LaunchLiveStreamCallback(LaunchLiveActivity activity) {
        this.activity = activity;
    }

    public static e create(LaunchLiveActivity activity) {
        return new LaunchLiveStreamCallback(activity);
    }

    @Override
    public void a(boolean ok, String text) {
        // Both the flag and the text go to access$8600 together; no branch on ok happens here.
        LaunchLiveActivity.access$8600(activity, ok, text);
    }
}
