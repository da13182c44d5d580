/*
 * Routes a view click, with the dialog captured by create, to the static
 * MainActivity.lambda$getLoginCoin$6, and holds only that dialog.
 */
package com.dalvotix.bufu.activity;

import android.app.Dialog;
import android.view.View;

final class MainDialogCancelListener implements View.OnClickListener {
    private final Dialog dialog;

    private MainDialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new MainDialogCancelListener(dialog);
    }

    @Override
    public void onClick(View v) {
        MainActivity.lambda$getLoginCoin$6(dialog, v);
    }
}
