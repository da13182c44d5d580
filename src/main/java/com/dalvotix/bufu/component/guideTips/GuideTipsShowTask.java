/*
 * DelayedRunner callback posted by the show overloads that build the tips from a class when the
 * delay is positive; showTips rechecks the shown flag when this fires.
 */
package com.dalvotix.bufu.component.guideTips;

import com.dalvotix.bufu.tools.DelayedRunner;

/**
 * Invokes GuideTips.showTips() on the wrapped instance.
 */
final class GuideTipsShowTask implements DelayedRunner.Callback {

    private final GuideTips owner;

    private GuideTipsShowTask(GuideTips owner) {
        this.owner = owner;
    }

    public static DelayedRunner.Callback wrap(GuideTips owner) {
        return new GuideTipsShowTask(owner);
    }

    @Override
    public void run() {
        owner.showTips();
    }
}
