/*
 * Click handler that passes the clicked view to the activity's toggleAttention, but only when
 * UserUtils.isLogin reports a logged-in user.
 */
package com.dalvotix.bufu.pk.activity;

import android.view.View;

import com.dalvotix.bufu.tools.UserUtils;

/**
 * 关注按钮：登录后按当前状态关注或取消关注
 */
final class AttentionClickListener implements View.OnClickListener {
    private final PkDetailVideoPlayActivity activity;

    AttentionClickListener(PkDetailVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Logged-out taps end here, so the attention state is never toggled.
        if (!UserUtils.isLogin(activity)) {
            return;
        }
        activity.toggleAttention(v);
    }
}
