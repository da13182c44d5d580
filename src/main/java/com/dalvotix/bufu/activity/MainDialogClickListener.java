/*
 * Passes the dialog given to create and the clicked view to the static
 * MainActivity.lambda$getLoginCoin$8, and keeps no other state.
 */
package com.dalvotix.bufu.activity;

import android.app.Dialog;
import android.view.View;

final class MainDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    private MainDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new MainDialogClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        MainActivity.lambda$getLoginCoin$8(dialog, v);
    }
}
