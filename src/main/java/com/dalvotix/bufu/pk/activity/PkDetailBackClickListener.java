/*
 * Sends back-button clicks on the PK detail screen to PkDetailActivity.dismissOrFinish and keeps
 * no state of its own.
 */
package com.dalvotix.bufu.pk.activity;

import android.view.View;

/**
 * PK详情返回按钮
 */
final class PkDetailBackClickListener implements View.OnClickListener {
    private final PkDetailActivity activity;

    PkDetailBackClickListener(PkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissOrFinish();
    }
}
