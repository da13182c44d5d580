/*
 * Lets DelayedTaskScheduler run MainActivity.lambda$uploadVideoHistory$12 on the activity given to
 * create each time onFire is called. The callback holds that activity and nothing else.
 */
package com.dalvotix.bufu.activity;

import com.dalvotix.bufu.tools.DelayedTaskScheduler;

final class MainTaskCallback implements DelayedTaskScheduler.Callback {
    private final MainActivity activity;

    private MainTaskCallback(MainActivity activity) {
        this.activity = activity;
    }

    public static DelayedTaskScheduler.Callback create(MainActivity activity) {
        return new MainTaskCallback(activity);
    }

    @Override
    public void onFire() {
        activity.lambda$uploadVideoHistory$12();
    }
}
