/*
 * Stateless click handler that only dismisses the dialog delivering the click; it holds no state,
 * so one static instance is shared by every caller, such as the report choice sheet.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    private static final CancelClickListener INSTANCE = new CancelClickListener();

    private CancelClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
