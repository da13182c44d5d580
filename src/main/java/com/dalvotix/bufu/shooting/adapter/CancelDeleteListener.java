/*
 * Shared cancel-button handler for the delete dialog; it holds no state, so the one instance
 * serves every dialog, and it only dismisses the dialog.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {

    private static final CancelDeleteListener INSTANCE = new CancelDeleteListener();

    private CancelDeleteListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
