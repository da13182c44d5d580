/*
 * Single shared, stateless click handler that passes the DialogInterface and button index of each
 * click straight to the static PhotoShopActivity.onCancelClick, without any activity reference.
 */
package com.dalvotix.bufu.shop.activity;

import android.content.DialogInterface;

final class PhotoShopCancelListener implements DialogInterface.OnClickListener {

    private static final PhotoShopCancelListener INSTANCE = new PhotoShopCancelListener();

    private PhotoShopCancelListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        PhotoShopActivity.onCancelClick(dialogInterface, which);
    }
}
