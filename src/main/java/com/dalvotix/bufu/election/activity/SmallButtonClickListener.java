package com.dalvotix.bufu.election.activity;

import android.view.View;

import com.dalvotix.bufu.tools.UserUtils;

/**
 * The folded round publish button does the same as the full one.
 */
final class SmallButtonClickListener implements View.OnClickListener {
    private final ElectionHomeActivity activity;

    SmallButtonClickListener(ElectionHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserUtils.checkLogin(activity)) {
            activity.checkSendPermission(activity.matchId);
        }
    }
}
