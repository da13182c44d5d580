/*
 * Dialog button listener that forwards the dialog and the clicked button index to
 * WelcomeActivity's static dismiss handler; it holds no activity, so one shared instance is
 * reused.
 */
package com.dalvotix.bufu.activity;

import android.content.DialogInterface;

final class WelcomeDialogDismissListener implements DialogInterface.OnClickListener {

    private static final WelcomeDialogDismissListener INSTANCE = new WelcomeDialogDismissListener();

    private WelcomeDialogDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        WelcomeActivity.onDismissClick(dialogInterface, i);
    }
}
