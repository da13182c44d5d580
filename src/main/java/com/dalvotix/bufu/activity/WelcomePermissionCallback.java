/*
 * When DelayedTaskScheduler fires this callback, it calls enterApp on the WelcomeActivity captured
 * by create. Each firing makes one call, and the callback keeps no other state.
 */
package com.dalvotix.bufu.activity;

import com.dalvotix.bufu.tools.DelayedTaskScheduler;

final class WelcomePermissionCallback implements DelayedTaskScheduler.Callback {
    private final WelcomeActivity activity;

    private WelcomePermissionCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    public static DelayedTaskScheduler.Callback create(WelcomeActivity activity) {
        return new WelcomePermissionCallback(activity);
    }

    @Override
    public void onFire() {
        activity.enterApp();
    }
}
