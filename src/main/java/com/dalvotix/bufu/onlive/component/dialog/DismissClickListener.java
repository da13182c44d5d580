/*
 * Stateless click handler that closes whichever dialog delivers the click; a single static
 * instance is reused, here as the cancel action of the report menu.
 */
package com.dalvotix.bufu.onlive.component.dialog;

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
        dialog.dismiss();
    }
}
