/*
 * Stateless dialog button listener that only dismisses the dialog it belongs to, shared through
 * one static instance.
 */
package com.dalvotix.bufu.shop.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    private static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog without any other action, whichever button triggered it.
        dialog.dismiss();
    }
}
