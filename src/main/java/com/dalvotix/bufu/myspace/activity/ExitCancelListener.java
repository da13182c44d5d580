/*
 * Handles the "discard" choice of the unsaved-changes dialog: it closes the dialog, then the edit
 * screen, and saves nothing.
 */
package com.dalvotix.bufu.myspace.activity;

import android.content.DialogInterface;

/**
 * “资料已修改，是否保存”选“取消”：不保存，关闭页面
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
    private final PersonEditActivity activity;

    ExitCancelListener(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.dismissOrFinish();
    }
}
