/*
 * Dialog button listener that forwards the dialog and the clicked button index to
 * WelcomeActivity's static cancel handler; it keeps no activity reference, so one shared instance
 * is reused.
 */
package com.dalvotix.bufu.activity;

import android.content.DialogInterface;

final class WelcomeDialogCancelListener implements DialogInterface.OnClickListener {

    private static final WelcomeDialogCancelListener INSTANCE = new WelcomeDialogCancelListener();

    private WelcomeDialogCancelListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        WelcomeActivity.onCancelClick(dialogInterface, i);
    }
}
