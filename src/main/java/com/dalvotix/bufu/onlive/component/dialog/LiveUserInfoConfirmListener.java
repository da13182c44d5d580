/*
 * Dialog-button listener from create that forwards the clicked dialog and button id to
 * onConfirmClick on its LiveVerticalUserInfoDialog.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;

final class LiveUserInfoConfirmListener implements DialogInterface.OnClickListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveUserInfoConfirmListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveUserInfoConfirmListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // this.dialog is the held info dialog; the parameter shadowing it is the clicked
        // DialogInterface.
        this.dialog.onConfirmClick(dialog, which);
    }
}
