/*
 * Each instance keeps the one dialog passed to create. Whatever view it is set on, a click
 * dismisses that dialog, just as RankDialogClickListener does, and the clicked view is ignored.
 */
package com.dalvotix.bufu.activity;

import android.app.Dialog;
import android.view.View;

/**
 * View click handler bound to one dialog: cancelling closes it.
 */
final class RankDialogCancelListener implements View.OnClickListener {
    private final Dialog dialog;

    private RankDialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new RankDialogCancelListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
