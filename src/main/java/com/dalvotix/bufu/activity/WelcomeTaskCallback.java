/*
 * Lets DelayedTaskScheduler run WelcomeActivity.lambda$onCreateInit$0 on the activity given to
 * create each time onFire is called, and holds nothing besides that activity.
 */
package com.dalvotix.bufu.activity;

import com.dalvotix.bufu.tools.DelayedTaskScheduler;

final class WelcomeTaskCallback implements DelayedTaskScheduler.Callback {
    private final WelcomeActivity activity;

    private WelcomeTaskCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    public static DelayedTaskScheduler.Callback create(WelcomeActivity activity) {
        return new WelcomeTaskCallback(activity);
    }

    @Override
    public void onFire() {
        activity.lambda$onCreateInit$0();
    }
}
