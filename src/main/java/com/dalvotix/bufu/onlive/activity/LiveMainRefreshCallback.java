/*
 * On confirmation, calls the public refresh method directly on the LiveMainActivity captured at
 * creation, rather than going through a static access handler.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.onlive.listener.ConfirmCallback;

final class LiveMainRefreshCallback implements ConfirmCallback {
    private final LiveMainActivity activity;

    private LiveMainRefreshCallback(LiveMainActivity activity) {
        this.activity = activity;
    }

    public static ConfirmCallback create(LiveMainActivity activity) {
        return new LiveMainRefreshCallback(activity);
    }

    @Override
    public void onConfirm() {
        activity.refresh();
    }
}
