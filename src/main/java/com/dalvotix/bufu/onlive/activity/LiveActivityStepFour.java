/*
 * DelayedRunner callback that, when run, calls LiveActivity.runStepFour with the activity it was
 * created for; create is the only way to build one.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.tools.DelayedRunner;

final class LiveActivityStepFour implements DelayedRunner.Callback{
    private final LiveActivity activity;
    private LiveActivityStepFour(LiveActivity activity) {
        this.activity = activity;
    }
    public static DelayedRunner.Callback create(LiveActivity activity) {
        return new LiveActivityStepFour(activity);
    }

    @Override
    public void run() {
        LiveActivity.runStepFour(activity);
    }

}
