/*
 * Forwards a dialog button click to the static
 * WelcomeActivity.lambda$onRequestPermissionsResult$2. No activity is needed, so one shared
 * instance from getInstance serves any dialog.
 */
package com.dalvotix.bufu.activity;

import android.content.DialogInterface;

final class WelcomeCancelClickListener implements DialogInterface.OnClickListener {
    private static final WelcomeCancelClickListener INSTANCE = new WelcomeCancelClickListener();

    private WelcomeCancelClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WelcomeActivity.lambda$onRequestPermissionsResult$2(dialog, which);
    }
}
