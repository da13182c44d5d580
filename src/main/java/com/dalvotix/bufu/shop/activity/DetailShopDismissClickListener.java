/*
 * Shared stateless button listener: each click is passed, with its DialogInterface and which
 * value, to the static DetailShopDialog.onDismissClick; no dialog reference is captured.
 */
package com.dalvotix.bufu.shop.activity;

import android.content.DialogInterface;

final class DetailShopDismissClickListener implements DialogInterface.OnClickListener {

    private static final DetailShopDismissClickListener INSTANCE = new DetailShopDismissClickListener();

    private DetailShopDismissClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        DetailShopDialog.onDismissClick(dialogInterface, which);
    }
}
