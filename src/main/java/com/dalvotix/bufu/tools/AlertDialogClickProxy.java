package com.dalvotix.bufu.tools;

import android.content.DialogInterface;

/**
 * Stateless shared listener for a dialog's cancel button: any click closes the dialog.
 */
final class AlertDialogClickProxy implements DialogInterface.OnClickListener {

    private static final AlertDialogClickProxy INSTANCE = new AlertDialogClickProxy();

    private AlertDialogClickProxy() {}

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
