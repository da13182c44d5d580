/*
 * Sends each view click to SelfShopActivity.onSubmitClick along with the activity captured at
 * creation, letting a static method in the activity handle the click.
 */
package com.dalvotix.bufu.shop.activity;

import android.view.View;

final class SelfShopClickListener implements View.OnClickListener {

    private final SelfShopActivity activity;

    private SelfShopClickListener(SelfShopActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SelfShopActivity activity) {
        return new SelfShopClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        SelfShopActivity.onSubmitClick(activity, view);
    }
}
