/*
 * Turns a view click into a call to the static GameActivity.lambda$showInfo$0, passing the dialog
 * captured by create and the clicked view, and holds no other state.
 */
package com.dalvotix.bufu.activity;

import android.app.Dialog;
import android.view.View;

final class GameDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    private GameDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new GameDialogClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        GameActivity.lambda$showInfo$0(dialog, v);
    }
}
