/*
 * Turns a full Back key press on a BaseViewDialog into a call to its close callback. The down
 * event sets the dialog's keyDown flag and is not consumed. The matching up event fires
 * closeListener.onConfirm() and is consumed. Any other key or action clears the flag, so an up
 * with no down before it does nothing.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dialog 按键监听器
 */
final class BaseDialogKeyListener implements DialogInterface.OnKeyListener {

    private final BaseViewDialog dialog;

    private BaseDialogKeyListener(BaseViewDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnKeyListener create(BaseViewDialog dialog) {
        return new BaseDialogKeyListener(dialog);
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                dialog.keyDown = true;
                return false;
            } else if (keyEvent.getAction() == KeyEvent.ACTION_UP && dialog.keyDown) {
                if (dialog.closeListener != null) {
                    dialog.closeListener.onConfirm();
                }
                return true;
            }
        }
        dialog.keyDown = false;
        return false;
    }
}
