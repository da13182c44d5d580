/*
 * DelayedRunner callback that, when run, calls onRoomClosed directly on the activity it was
 * created for, rather than a static LiveActivity method as the other steps do.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.tools.DelayedRunner;

final class LiveActivityStepTwo implements DelayedRunner.Callback{
    private final LiveActivity activity;
    private LiveActivityStepTwo(LiveActivity activity) {
        this.activity = activity;
    }
    public static DelayedRunner.Callback create(LiveActivity activity) {
        return new LiveActivityStepTwo(activity);
    }

    @Override
    public void run() {
        activity.onRoomClosed();
    }

}
