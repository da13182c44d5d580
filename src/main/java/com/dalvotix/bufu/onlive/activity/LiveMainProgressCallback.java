/*
 * Forwards each position change, an int, to LiveMainActivity.access$8500 together with the
 * LiveMainActivity captured when create was called.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.onlive.listener.PositionCallback;

final class LiveMainProgressCallback implements PositionCallback {
    private final LiveMainActivity activity;

    private LiveMainProgressCallback(LiveMainActivity activity) {
        this.activity = activity;
    }

    public static PositionCallback create(LiveMainActivity activity) {
        return new LiveMainProgressCallback(activity);
    }

    @Override
    public void onPositionChanged(int position) {
        LiveMainActivity.access$8500(activity, position);
    }
}
