/*
 * Runs when a LoadingDialogHelper's dialog closes: it clears the helper's dialog reference so the
 * next show builds a new one, fires the cancel callback unless the helper's dismiss() cleared
 * notifyCancel, re-arms that flag, then fires the dismiss callback.
 */
package com.dalvotix.bufu.utils;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    private final LoadingDialogHelper dialog;

    private DialogDismissListener2(LoadingDialogHelper dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnDismissListener create(LoadingDialogHelper dialog) {
        return new DialogDismissListener2(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.dialog = null;
        if (dialog.notifyCancel && dialog.cancelCallback != null) {
            dialog.cancelCallback.onCancel();
        }
        dialog.notifyCancel = true;

        if (dialog.dismissCallback != null) {
            dialog.dismissCallback.onDismiss();
        }
    }
}
