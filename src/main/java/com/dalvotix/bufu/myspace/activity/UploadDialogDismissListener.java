/*
 * Marks the avatar upload as finished through the activity whenever the progress dialog goes away,
 * whichever way it was dismissed.
 */
package com.dalvotix.bufu.myspace.activity;

import android.content.DialogInterface;

/**
 * 进度框关闭后不再继续上传
 */
final class UploadDialogDismissListener implements DialogInterface.OnDismissListener {
    private final PersonEditActivity activity;

    UploadDialogDismissListener(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.setUploadFinished();
    }
}
