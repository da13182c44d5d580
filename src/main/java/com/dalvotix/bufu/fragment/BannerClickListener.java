package com.dalvotix.bufu.fragment;

import android.view.View;

/**
 * Click listener of one banner page that passes the click to BannerAdapter.onBannerClick.
 */
final class BannerClickListener implements View.OnClickListener {
    private final HomeChoiceFragment.BannerAdapter adapter;

    private BannerClickListener(HomeChoiceFragment.BannerAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(HomeChoiceFragment.BannerAdapter adapter) {
        return new BannerClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        adapter.onBannerClick(v);
    }
}
