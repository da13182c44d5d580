/*
 * Stateless negative-button listener shared as one instance; it only dismisses the dialog and
 * starts no exchange.
 */
package com.dalvotix.bufu.space.adapter;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

    private static final DismissListener INSTANCE = new DismissListener();

    private DismissListener() {}

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
