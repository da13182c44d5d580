/*
 * Turns a completed Back key press on a ViewDialog into a call to that dialog's dismissListener.
 * It uses the dialog's package-private backPressed flag to remember the key-down until the key-up
 * arrives.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
    private final ViewDialog dialog;

    private DialogKeyListener(ViewDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnKeyListener create(ViewDialog dialog) {
        return new DialogKeyListener(dialog);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                this.dialog.backPressed = true;
                return false;
            } else if (event.getAction() == KeyEvent.ACTION_UP && this.dialog.backPressed) {
                if (this.dialog.dismissListener != null) {
                    this.dialog.dismissListener.onInit();
                }
                return true;
            }
        }
        this.dialog.backPressed = false;
        return false;
    }
}
