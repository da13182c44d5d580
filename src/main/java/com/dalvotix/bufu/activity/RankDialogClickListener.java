package com.dalvotix.bufu.activity;

import android.app.Dialog;
import android.view.View;

/**
 * View click handler bound to one dialog: a tap closes it.
 */
final class RankDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;

    private RankDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new RankDialogClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
