package com.dalvotix.bufu.election.activity;

import android.view.View;

import com.dalvotix.bufu.tools.UserUtils;

/**
 * The full-width publish button: a signed-in user goes through the upload permission check.
 */
final class PublishClickListener implements View.OnClickListener {
    private final ElectionHomeActivity activity;

    PublishClickListener(ElectionHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserUtils.checkLogin(activity)) {
            activity.checkSendPermission(activity.matchId);
        }
    }
}
