/*
 * Shared dialog-button listener that forwards the clicked dialog and button id to the static
 * LiveVerticalUserInfoDialog.onCloseClick; with no per-dialog state, the single INSTANCE is
 * reused.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;

final class LiveUserInfoCloseListener implements DialogInterface.OnClickListener {
    private LiveUserInfoCloseListener() {
    }

    private static final LiveUserInfoCloseListener INSTANCE = new LiveUserInfoCloseListener();

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveVerticalUserInfoDialog.onCloseClick(dialog, which);
    }
}
