/*
 * Dialog button listener bound to one welcome activity. A click passes that activity, the dialog
 * and the clicked button index to WelcomeActivity's static retry handler, so create must be called
 * once per activity.
 */
package com.dalvotix.bufu.activity;

import android.content.DialogInterface;

final class WelcomeDialogRetryListener implements DialogInterface.OnClickListener {

    private final WelcomeActivity activity;

    private WelcomeDialogRetryListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    public static DialogInterface.OnClickListener create(WelcomeActivity welcomeActivity) {
        return new WelcomeDialogRetryListener(welcomeActivity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        WelcomeActivity.onRetryClick(this.activity, dialogInterface, i);
    }
}
