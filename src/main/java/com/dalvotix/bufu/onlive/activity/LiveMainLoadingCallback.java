/*
 * Forwards each visibility change, a boolean, to LiveMainActivity.access$7000 together with the
 * LiveMainActivity captured at creation.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.onlive.listener.VisibilityCallback;

final class LiveMainLoadingCallback implements VisibilityCallback {
    private final LiveMainActivity activity;

    private LiveMainLoadingCallback(LiveMainActivity activity) {
        this.activity = activity;
    }

    public static VisibilityCallback create(LiveMainActivity activity) {
        return new LiveMainLoadingCallback(activity);
    }

    @Override
    public void onVisibilityChanged(boolean v) {
        LiveMainActivity.access$7000(activity, v);
    }
}
