package com.dalvotix.bufu.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key on the upload progress dialog cancels the upload and closes the dialog.
 */
final class DialogKeyListener implements DialogInterface.OnKeyListener {
    private final MyinfoFragment fragment;

    DialogKeyListener(MyinfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            fragment.cancelUpload();
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
