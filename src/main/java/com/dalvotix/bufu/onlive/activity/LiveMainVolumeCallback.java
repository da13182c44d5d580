/*
 * Forwards each float ratio change to LiveMainActivity.access$8300 together with the
 * LiveMainActivity captured at creation; the ratio is not range-checked here.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.onlive.listener.RatioCallback;

final class LiveMainVolumeCallback implements RatioCallback {
    private final LiveMainActivity activity;

    private LiveMainVolumeCallback(LiveMainActivity activity) {
        this.activity = activity;
    }

    public static RatioCallback create(LiveMainActivity activity) {
        return new LiveMainVolumeCallback(activity);
    }

    @Override
    public void onRatioChanged(float ratio) {
        LiveMainActivity.access$8300(activity, ratio);
    }
}
