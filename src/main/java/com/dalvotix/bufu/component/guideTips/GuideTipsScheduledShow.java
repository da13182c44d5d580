/*
 * DelayedRunner callback posted by the show overloads that take a ready tips object and a positive
 * delay; showTips rechecks the shown flag when this fires.
 */
package com.dalvotix.bufu.component.guideTips;

import com.dalvotix.bufu.tools.DelayedRunner;

/**
 * Invokes GuideTips.showTips() on the wrapped instance.
 */
final class GuideTipsScheduledShow implements DelayedRunner.Callback {

    private final GuideTips owner;

    private GuideTipsScheduledShow(GuideTips owner) {
        this.owner = owner;
    }

    public static DelayedRunner.Callback wrap(GuideTips owner) {
        return new GuideTipsScheduledShow(owner);
    }

    @Override
    public void run() {
        owner.showTips();
    }
}
