/*
 * Posted on the guide's shared DelayedRunner by scheduleStep for steps with a positive time; when
 * it fires, the guide moves on unless it has been dismissed.
 */
package com.dalvotix.bufu.component.guideTips;

import com.dalvotix.bufu.tools.DelayedRunner;

/**
 * Invokes GuideTips.showStep() on the wrapped instance.
 */
final class GuideTipsStepTask implements DelayedRunner.Callback {

    private final GuideTips owner;

    private GuideTipsStepTask(GuideTips owner) {
        this.owner = owner;
    }

    public static DelayedRunner.Callback wrap(GuideTips owner) {
        return new GuideTipsStepTask(owner);
    }

    @Override
    public void run() {
        owner.showStep();
    }
}
