/*
 * Passes each click, with its view, to SplashActivity.lambda$onCreate$2 on the activity captured
 * by create, so one instance serves one activity.
 */
package com.dalvotix.bufu.activity;

import android.view.View;

final class SplashClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    private SplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SplashActivity activity) {
        return new SplashClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.lambda$onCreate$2(v);
    }
}
