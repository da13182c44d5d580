/*
 * Forwards a dialog button press to DetailShopDialog.onDialogButtonClick with the detail dialog
 * captured by create, plus the clicked DialogInterface and the which value identifying the button,
 * exactly as Android supplies them.
 */
package com.dalvotix.bufu.shop.activity;

import android.content.DialogInterface;

final class DetailShopDialogClickListener implements DialogInterface.OnClickListener {

    private final DetailShopDialog dialog;

    private DetailShopDialogClickListener(DetailShopDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnClickListener create(DetailShopDialog dialog) {
        return new DetailShopDialogClickListener(dialog);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        DetailShopDialog.onDialogButtonClick(dialog, dialogInterface, which);
    }
}
