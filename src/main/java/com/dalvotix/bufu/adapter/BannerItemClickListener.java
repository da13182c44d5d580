/*
 * Click listener that routes any click on a view it is set on to BannerAdapter's static
 * onBannerClick, passing the adapter bound at creation and the clicked view.
 */
package com.dalvotix.bufu.adapter;

import android.view.View;

final class BannerItemClickListener implements View.OnClickListener {

    private final BannerAdapter adapter;

    private BannerItemClickListener(BannerAdapter bannerAdapter) {
        this.adapter = bannerAdapter;
    }

    public static View.OnClickListener create(BannerAdapter bannerAdapter) {
        return new BannerItemClickListener(bannerAdapter);
    }

    @Override
    public void onClick(View view) {
        BannerAdapter.onBannerClick(this.adapter, view);
    }
}
