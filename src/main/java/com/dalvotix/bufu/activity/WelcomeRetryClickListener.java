/*
 * Hands a dialog button click, with the dialog and the which value, to
 * WelcomeActivity.lambda$initConfig$3 on the activity given to create. Each instance holds only
 * that activity.
 */
package com.dalvotix.bufu.activity;

import android.content.DialogInterface;

final class WelcomeRetryClickListener implements DialogInterface.OnClickListener {
    private final WelcomeActivity activity;

    private WelcomeRetryClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(WelcomeActivity activity) {
        return new WelcomeRetryClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.lambda$initConfig$3(dialog, which);
    }
}
