/*
 * Click listener that forwards each clicked view to onPageClick of the GiftPageView it was created
 * for; create makes a new instance on every call.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.view.View;

final class GiftPageClickListener implements View.OnClickListener {
    private final GiftPageView pageView;

    private GiftPageClickListener(GiftPageView pageView) {
        this.pageView = pageView;
    }

    public static View.OnClickListener create(GiftPageView pageView) {
        return new GiftPageClickListener(pageView);
    }

    @Override
    public void onClick(View v) {
        pageView.onPageClick(v);
    }
}
