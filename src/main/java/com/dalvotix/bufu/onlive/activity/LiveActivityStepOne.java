/*
 * DelayedRunner callback that, when run, calls LiveActivity.runStepOne with the activity it was
 * created for; create is the only way to build one.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.tools.DelayedRunner;

final class LiveActivityStepOne implements DelayedRunner.Callback{
    private final LiveActivity activity;
    private LiveActivityStepOne(LiveActivity activity) {
        this.activity = activity;
    }
    public static DelayedRunner.Callback create(LiveActivity activity) {
        return new LiveActivityStepOne(activity);
    }

    @Override
    public void run() {
        LiveActivity.runStepOne(activity);
    }

}
