/*
 * Stateless click handler kept as one shared instance: each click forwards the DialogInterface and
 * button index to the static EditAddressDialog.onCancelClick without referring to any particular
 * dialog.
 */
package com.dalvotix.bufu.shop.activity;

import android.content.DialogInterface;

final class EditAddressCancelListener implements DialogInterface.OnClickListener {

    private static final EditAddressCancelListener INSTANCE = new EditAddressCancelListener();

    private EditAddressCancelListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        EditAddressDialog.onCancelClick(dialogInterface, i);
    }
}
