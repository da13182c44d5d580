/*
 * When DelayedRunner fires this callback, it calls LiveMainActivity$7.access$4400 on the owner
 * instance captured at creation.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.tools.DelayedRunner;

final class LiveMainStopCallback implements DelayedRunner.Callback {
    private final LiveMainActivity$7 owner;

    private LiveMainStopCallback(LiveMainActivity$7 owner) {
        this.owner = owner;
    }

    public static DelayedRunner.Callback create(LiveMainActivity$7 owner) {
        return new LiveMainStopCallback(owner);
    }

    @Override
    public void run() {
        LiveMainActivity$7.access$4400(owner);
    }
}
