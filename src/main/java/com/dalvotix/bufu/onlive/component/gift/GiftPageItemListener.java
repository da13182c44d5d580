/*
 * Click listener that forwards the clicked view to the one-argument onItemClick of its
 * GiftPageView, without any item position.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.view.View;

final class GiftPageItemListener implements View.OnClickListener {
    private final GiftPageView pageView;

    private GiftPageItemListener(GiftPageView pageView) {
        this.pageView = pageView;
    }

    public static View.OnClickListener create(GiftPageView pageView) {
        return new GiftPageItemListener(pageView);
    }

    @Override
    public void onClick(View v) {
        pageView.onItemClick(v);
    }
}
