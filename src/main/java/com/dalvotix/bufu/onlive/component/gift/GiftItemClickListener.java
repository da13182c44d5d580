/*
 * Click listener bound to one item position; each click passes that position and the clicked view
 * to GiftPageView.onItemClick, so one instance is needed per item.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.view.View;

final class GiftItemClickListener implements View.OnClickListener {
    private final GiftPageView pageView;
    private final int position;

    private GiftItemClickListener(GiftPageView pageView, int position) {
        this.pageView = pageView;
        this.position = position;
    }

    public static View.OnClickListener create(GiftPageView pageView, int position) {
        return new GiftItemClickListener(pageView, position);
    }

    @Override
    public void onClick(View v) {
        pageView.onItemClick(position, v);
    }
}
