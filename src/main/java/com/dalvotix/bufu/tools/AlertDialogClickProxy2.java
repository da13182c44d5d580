package com.dalvotix.bufu.tools;

import android.content.DialogInterface;

/**
 * Stateless shared listener for a dialog's cancel button: any click closes the dialog.
 */
final class AlertDialogClickProxy2 implements DialogInterface.OnClickListener {

    private static final AlertDialogClickProxy2 INSTANCE = new AlertDialogClickProxy2();

    private AlertDialogClickProxy2() {}

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
