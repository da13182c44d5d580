/*
 * Sends back-button clicks on the flower ranking screen to FlowerListActivity.dismissOrFinish and
 * keeps no state of its own.
 */
package com.dalvotix.bufu.pk.activity;

import android.view.View;

/**
 * 鲜花榜返回按钮
 */
final class FlowerBackClickListener implements View.OnClickListener {
    private final FlowerListActivity activity;

    FlowerBackClickListener(FlowerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissOrFinish();
    }
}
