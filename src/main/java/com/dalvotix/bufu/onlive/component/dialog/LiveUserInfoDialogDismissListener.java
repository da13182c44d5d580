/*
 * Shared dialog-button listener that passes the clicked dialog and button id to the static
 * LiveVerticalUserInfoDialog.onDismissDialog; holding no dialog reference, one INSTANCE is handed
 * to every caller.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;

final class LiveUserInfoDialogDismissListener implements DialogInterface.OnClickListener {
    private LiveUserInfoDialogDismissListener() {
    }

    private static final LiveUserInfoDialogDismissListener INSTANCE = new LiveUserInfoDialogDismissListener();

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        LiveVerticalUserInfoDialog.onDismissDialog(d, which);
    }
}
