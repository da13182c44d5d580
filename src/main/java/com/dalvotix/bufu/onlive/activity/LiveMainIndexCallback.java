/*
 * Forwards each level change, an int, to LiveMainActivity.access$8600 together with the
 * LiveMainActivity captured when create was called.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.onlive.listener.LevelCallback;

final class LiveMainIndexCallback implements LevelCallback {
    private final LiveMainActivity activity;

    private LiveMainIndexCallback(LiveMainActivity activity) {
        this.activity = activity;
    }

    public static LevelCallback create(LiveMainActivity activity) {
        return new LiveMainIndexCallback(activity);
    }

    @Override
    public void onLevelChanged(int level) {
        LiveMainActivity.access$8600(activity, level);
    }
}
