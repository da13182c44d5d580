/*
 * Click handler for the delete dialog's cancel button: it dismisses the dialog and leaves the work
 * on show and the screen's mode untouched.
 */
package com.dalvotix.bufu.fight.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The delete dialog's cancel button only closes the dialog.
 */
final class DeleteCancelListener implements View.OnClickListener {
    private final FightUploadActivity activity;
    private final Dialog dialog;

    DeleteCancelListener(FightUploadActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
