/*
 * Forwards a dialog button click to the static PhotoShopActivity.onDialogClick, adding the
 * activity captured by create so the handler can act on it alongside the clicked DialogInterface
 * and button index.
 */
package com.dalvotix.bufu.shop.activity;

import android.content.DialogInterface;

final class PhotoShopDialogClickListener implements DialogInterface.OnClickListener {

    private final PhotoShopActivity activity;

    private PhotoShopDialogClickListener(PhotoShopActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(PhotoShopActivity activity) {
        return new PhotoShopDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        PhotoShopActivity.onDialogClick(activity, dialogInterface, which);
    }
}
