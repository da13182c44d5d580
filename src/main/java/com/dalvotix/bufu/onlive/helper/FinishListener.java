/*
 * DelayedRunner callback that, when run, calls enableContinuousFocus on the owning LiveAvHelper;
 * it holds only that helper, supplied through create.
 */
package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.tools.DelayedRunner;

/**
 * 完成回调
 */
final class FinishListener implements DelayedRunner.Callback {
    private final LiveAvHelper owner;

    private FinishListener(LiveAvHelper owner) {
        this.owner = owner;
    }

    public static DelayedRunner.Callback create(LiveAvHelper owner) {
        return new FinishListener(owner);
    }

    @Override
    public void run() {
        owner.enableContinuousFocus();
    }
}
