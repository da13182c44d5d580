/*
 * Hands the dialog given to create and each clicked view to the static
 * GameActivity.lambda$showInfo$1, and keeps nothing but that dialog.
 */
package com.dalvotix.bufu.activity;

import android.app.Dialog;
import android.view.View;

final class GameDialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    private GameDialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new GameDialogDismissListener(dialog);
    }

    @Override
    public void onClick(View v) {
        GameActivity.lambda$showInfo$1(dialog, v);
    }
}
