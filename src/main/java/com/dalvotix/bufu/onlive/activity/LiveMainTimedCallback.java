/*
 * When DelayedRunner fires this callback, it calls LiveMainActivity$5.access$4400 with the owner
 * and event id stored at creation.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.tools.DelayedRunner;

final class LiveMainTimedCallback implements DelayedRunner.Callback {
    private final LiveMainActivity$5 owner;
    /**
     * Fixed at creation, so the handler gets the id that was current when the callback was
     * scheduled, not any later value.
     */
    private final long eventId;

    private LiveMainTimedCallback(LiveMainActivity$5 owner, long eventId) {
        this.owner = owner;
        this.eventId = eventId;
    }

    public static DelayedRunner.Callback create(LiveMainActivity$5 owner, long eventId) {
        return new LiveMainTimedCallback(owner, eventId);
    }

    @Override
    public void run() {
        LiveMainActivity$5.access$4400(owner, eventId);
    }
}
