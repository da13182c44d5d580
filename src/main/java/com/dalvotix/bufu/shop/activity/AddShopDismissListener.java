/*
 * Forwards a dialog dismissal to the static AddShopActivity.onDismissed, passing along the
 * activity captured by create and the dismissed dialog, so this listener holds no logic of its
 * own.
 */
package com.dalvotix.bufu.shop.activity;

import android.content.DialogInterface;

final class AddShopDismissListener implements DialogInterface.OnDismissListener {

    private final AddShopActivity activity;

    private AddShopDismissListener(AddShopActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(AddShopActivity activity) {
        return new AddShopDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AddShopActivity.onDismissed(activity, dialogInterface);
    }
}
