/*
 * Connects a dialog button to EditAddressDialog.onSaveClick, supplying the edit dialog captured by
 * create along with the clicked DialogInterface and button index that Android passes to the
 * listener.
 */
package com.dalvotix.bufu.shop.activity;

import android.content.DialogInterface;

final class EditAddressDialogClickListener implements DialogInterface.OnClickListener {

    private final EditAddressDialog dialog;

    private EditAddressDialogClickListener(EditAddressDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(EditAddressDialog dialog) {
        return new EditAddressDialogClickListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        EditAddressDialog.onSaveClick(dialog, dialogInterface, i);
    }
}
