/*
 * Click listener that forwards each clicked view to onActionClick of the GiftPageView it was
 * created for; create makes a new instance on every call.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.view.View;

final class GiftPageActionListener implements View.OnClickListener {
    private final GiftPageView pageView;

    private GiftPageActionListener(GiftPageView pageView) {
        this.pageView = pageView;
    }

    public static View.OnClickListener create(GiftPageView pageView) {
        return new GiftPageActionListener(pageView);
    }

    @Override
    public void onClick(View v) {
        pageView.onActionClick(v);
    }
}
