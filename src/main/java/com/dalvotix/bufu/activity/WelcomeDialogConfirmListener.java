/*
 * Dialog button listener bound to one welcome activity. A click passes that activity, the dialog
 * and the clicked button index to WelcomeActivity's static confirm handler, so each activity needs
 * its own instance from create.
 */
package com.dalvotix.bufu.activity;

import android.content.DialogInterface;

final class WelcomeDialogConfirmListener implements DialogInterface.OnClickListener {

    private final WelcomeActivity activity;

    private WelcomeDialogConfirmListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    public static DialogInterface.OnClickListener create(WelcomeActivity welcomeActivity) {
        return new WelcomeDialogConfirmListener(welcomeActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        WelcomeActivity.onConfirmClick(this.activity, dialogInterface, i);
    }
}
