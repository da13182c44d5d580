/*
 * DelayedRunner callback that, when run, reports the end of the delay for the one welcome activity
 * it was created with by calling WelcomeActivity.onDelayFinished.
 */
package com.dalvotix.bufu.activity;

import com.dalvotix.bufu.tools.DelayedRunner;

final class WelcomeSplashCallback implements DelayedRunner.Callback {

    private final WelcomeActivity activity;

    private WelcomeSplashCallback(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    public static DelayedRunner.Callback create(WelcomeActivity welcomeActivity) {
        return new WelcomeSplashCallback(welcomeActivity);
    }

    @Override
    public void run() {
        WelcomeActivity.onDelayFinished(this.activity);
    }
}
