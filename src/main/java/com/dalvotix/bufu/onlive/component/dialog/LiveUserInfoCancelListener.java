/*
 * Dialog-button listener from create that forwards the clicked dialog and button id to
 * onCancelClick on its LiveVerticalUserInfoDialog.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;

final class LiveUserInfoCancelListener implements DialogInterface.OnClickListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveUserInfoCancelListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveUserInfoCancelListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // this.dialog is the held info dialog; the parameter of the same name is the clicked
        // DialogInterface.
        this.dialog.onCancelClick(dialog, which);
    }
}
