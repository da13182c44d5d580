/*
 * Sends a dialog button click, with the dialog and which value, to the static
 * WelcomeActivity.lambda$null$1. Being stateless, it is shared through one instance from
 * getInstance.
 */
package com.dalvotix.bufu.activity;

import android.content.DialogInterface;

final class WelcomeDefaultClickListener implements DialogInterface.OnClickListener {
    private static final WelcomeDefaultClickListener INSTANCE = new WelcomeDefaultClickListener();

    private WelcomeDefaultClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WelcomeActivity.lambda$null$1(dialog, which);
    }
}
