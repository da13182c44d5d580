/*
 * Lets the back key stop an avatar upload in progress: the upload is marked finished and the
 * progress dialog is closed.
 */
package com.dalvotix.bufu.myspace.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 上传头像时按返回键：中断上传并关闭进度框
 */
final class UploadDialogKeyListener implements DialogInterface.OnKeyListener {
    private final PersonEditActivity activity;

    UploadDialogKeyListener(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed. Its key-up and all other keys return false and
        // get the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.setUploadFinished();
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
