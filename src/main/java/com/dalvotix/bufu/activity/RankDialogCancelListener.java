package com.dalvotix.bufu.activity;

import android.app.Dialog;
import android.view.View;

/**
 * View click handler bound to one dialog; forwards it and the clicked view to
 * lambda$showPointDialog$3.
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
        RankActivity.lambda$showPointDialog$3(dialog, v);
    }
}
