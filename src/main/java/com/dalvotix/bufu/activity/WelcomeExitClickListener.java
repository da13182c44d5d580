/*
 * Binds a dialog button to WelcomeActivity.lambda$initConfig$4 on the activity given to create,
 * passing the dialog and the pressed button's which value unchanged. Each create call builds a new
 * instance.
 */
package com.dalvotix.bufu.activity;

import android.content.DialogInterface;

final class WelcomeExitClickListener implements DialogInterface.OnClickListener {
    private final WelcomeActivity activity;

    private WelcomeExitClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(WelcomeActivity activity) {
        return new WelcomeExitClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.lambda$initConfig$4(dialog, which);
    }
}
