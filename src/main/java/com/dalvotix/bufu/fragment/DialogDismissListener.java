package com.dalvotix.bufu.fragment;

import android.content.DialogInterface;

/**
 * Closing the upload progress dialog cancels an upload still running.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final MyinfoFragment fragment;

    DialogDismissListener(MyinfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.cancelUpload();
    }
}
