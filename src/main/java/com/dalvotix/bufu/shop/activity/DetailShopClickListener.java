/*
 * Routes every view click to the static DetailShopDialog.onViewClick together with the dialog
 * captured at creation; the clicked view is passed on, so one instance can serve several views.
 */
package com.dalvotix.bufu.shop.activity;

import android.view.View;

final class DetailShopClickListener implements View.OnClickListener {

    private final DetailShopDialog dialog;

    private DetailShopClickListener(DetailShopDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(DetailShopDialog dialog) {
        return new DetailShopClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        DetailShopDialog.onViewClick(dialog, view);
    }
}
