/*
 * Delivers a successful request result to DetailShopDialog.onShopDetailLoaded, casting it to
 * ShopDetailResult and adding the dialog and refresh flag fixed by create.
 */
package com.dalvotix.bufu.shop.activity;

import com.dalvotix.bufu.bean.http.results.ShopDetailResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;

final class DetailShopSuccessListener implements OnRequestSuccessListener {

    private final DetailShopDialog dialog;
    /**
     * Set once per listener instance, so listeners created for separate requests each keep their
     * own value.
     */
    private final boolean refresh;

    private DetailShopSuccessListener(DetailShopDialog dialog, boolean refresh) {
        this.dialog = dialog;
        this.refresh = refresh;
    }

    public static OnRequestSuccessListener create(DetailShopDialog dialog, boolean refresh) {
        return new DetailShopSuccessListener(dialog, refresh);
    }

    @Override
    public void onRequestSuccess(Object result) {
        DetailShopDialog.onShopDetailLoaded(dialog, refresh, (ShopDetailResult) result);
    }
}
