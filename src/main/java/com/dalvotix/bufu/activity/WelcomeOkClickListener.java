/*
 * Passes a dialog button click, with the dialog and the which value, to
 * WelcomeActivity.lambda$onRequestPermissionsResult$1 on the activity captured by create. Each
 * instance holds only that activity.
 */
package com.dalvotix.bufu.activity;

import android.content.DialogInterface;

final class WelcomeOkClickListener implements DialogInterface.OnClickListener {
    private final WelcomeActivity activity;

    private WelcomeOkClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(WelcomeActivity activity) {
        return new WelcomeOkClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.lambda$onRequestPermissionsResult$1(dialog, which);
    }
}
