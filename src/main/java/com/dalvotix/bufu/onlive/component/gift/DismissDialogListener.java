/*
 * Shared dialog click listener with no state of its own; it forwards every click, with its dialog
 * and button index, to the static GiftPageView.onDismiss, and getInstance always returns the one
 * instance.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    private static final DismissDialogListener INSTANCE = new DismissDialogListener();

    private DismissDialogListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GiftPageView.onDismiss(dialog, which);
    }
}
