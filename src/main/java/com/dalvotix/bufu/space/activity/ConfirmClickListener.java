package com.dalvotix.bufu.space.activity;

import android.content.DialogInterface;

import com.dalvotix.bufu.tools.AppUpdater;

/**
 * Dialog button listener that starts the download of the new version through the captured
 * AppUpdater and closes the dialog.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {

    private final AppUpdater target;

    private ConfirmClickListener(AppUpdater target) {
        this.target = target;
    }

    public static DialogInterface.OnClickListener create(AppUpdater target) {
        return new ConfirmClickListener(target);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        target.promptAndDownload();
        dialog.dismiss();
    }
}
