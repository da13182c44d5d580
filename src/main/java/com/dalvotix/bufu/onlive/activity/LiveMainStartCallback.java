/*
 * When DelayedRunner fires this callback, it calls LiveMainActivity$5.access$5800 on the owner
 * instance captured at creation.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.tools.DelayedRunner;

final class LiveMainStartCallback implements DelayedRunner.Callback {
    private final LiveMainActivity$5 owner;

    private LiveMainStartCallback(LiveMainActivity$5 owner) {
        this.owner = owner;
    }

    public static DelayedRunner.Callback create(LiveMainActivity$5 owner) {
        return new LiveMainStartCallback(owner);
    }

    @Override
    public void run() {
        LiveMainActivity$5.access$5800(owner);
    }
}
