/*
 * When DelayedRunner fires this callback, it calls LiveActivity.access$8500 on the LiveActivity
 * captured at creation, passing nothing else.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.tools.DelayedRunner;

final class LiveActivityRefreshCallback implements DelayedRunner.Callback {
    private final LiveActivity activity;

    private LiveActivityRefreshCallback(LiveActivity activity) {
        this.activity = activity;
    }

    public static DelayedRunner.Callback create(LiveActivity activity) {
        return new LiveActivityRefreshCallback(activity);
    }

    @Override
    public void run() {
        LiveActivity.access$8500(activity);
    }
}
