/*
 * DelayedRunner callback that, when run, calls LiveActivity.runStepThree with the activity it was
 * created for; create is the only way to build one.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.tools.DelayedRunner;

final class LiveActivityStepThree implements DelayedRunner.Callback{
    private final LiveActivity activity;
    private LiveActivityStepThree(LiveActivity activity) {
        this.activity = activity;
    }
    public static DelayedRunner.Callback create(LiveActivity activity) {
        return new LiveActivityStepThree(activity);
    }

    @Override
    public void run() {
        LiveActivity.runStepThree(activity);
    }

}
