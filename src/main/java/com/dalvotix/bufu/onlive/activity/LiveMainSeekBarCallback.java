/*
 * Forwards each float scale change to LiveMainActivity.access$8400 together with the
 * LiveMainActivity captured at creation; the value is passed on with no range check.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.onlive.listener.ScaleCallback;

final class LiveMainSeekBarCallback implements ScaleCallback {
    private final LiveMainActivity activity;

    private LiveMainSeekBarCallback(LiveMainActivity activity) {
        this.activity = activity;
    }

    public static ScaleCallback create(LiveMainActivity activity) {
        return new LiveMainSeekBarCallback(activity);
    }

    @Override
    public void onScaleChanged(float scale) {
        LiveMainActivity.access$8400(activity, scale);
    }
}
