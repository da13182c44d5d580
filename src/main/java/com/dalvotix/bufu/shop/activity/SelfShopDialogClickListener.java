/*
 * Carries state into a dialog button handler: create fixes the activity, a ShopInfo and an index,
 * and a later button click passes all three plus the DialogInterface and clicked button to
 * SelfShopActivity.onDeleteConfirm.
 */
package com.dalvotix.bufu.shop.activity;

import android.content.DialogInterface;

import com.dalvotix.bufu.shop.bean.ShopInfo;

final class SelfShopDialogClickListener implements DialogInterface.OnClickListener {

    private final SelfShopActivity activity;
    private final ShopInfo shop;
    /**
     * Captured at creation; distinct from the clickWhich button index that Android supplies at
     * click time.
     */
    private final int which;

    private SelfShopDialogClickListener(SelfShopActivity activity, ShopInfo shop, int which) {
        this.activity = activity;
        this.shop = shop;
        this.which = which;
    }

    public static DialogInterface.OnClickListener create(SelfShopActivity activity, ShopInfo shop, int which) {
        return new SelfShopDialogClickListener(activity, shop, which);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int clickWhich) {
        SelfShopActivity.onDeleteConfirm(activity, shop, which, dialogInterface, clickWhich);
    }
}
