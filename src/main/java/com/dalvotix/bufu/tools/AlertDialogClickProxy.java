package com.dalvotix.bufu.tools;

import android.content.DialogInterface;

/**
 * Stateless shared listener that forwards every dialog click, with its button index, to
 * ActivityInfoLauncher.onDialogClicked.
 */
final class AlertDialogClickProxy implements DialogInterface.OnClickListener {

    private static final AlertDialogClickProxy INSTANCE = new AlertDialogClickProxy();

    private AlertDialogClickProxy() {}

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityInfoLauncher.onDialogClicked(dialog, which);
    }
}
