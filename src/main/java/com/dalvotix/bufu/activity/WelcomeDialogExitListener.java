/*
 * Dialog button listener bound to one welcome activity. A click passes that activity, the dialog
 * and the clicked button index to WelcomeActivity's static exit handler, so create must be called
 * once per activity.
 */
package com.dalvotix.bufu.activity;

import android.content.DialogInterface;

final class WelcomeDialogExitListener implements DialogInterface.OnClickListener {

    private final WelcomeActivity activity;

    private WelcomeDialogExitListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    public static DialogInterface.OnClickListener create(WelcomeActivity welcomeActivity) {
        return new WelcomeDialogExitListener(welcomeActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        WelcomeActivity.onExitClick(this.activity, dialogInterface, i);
    }
}
