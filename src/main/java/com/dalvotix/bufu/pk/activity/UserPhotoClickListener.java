/*
 * Opens the personal space of the PK group's user when the avatar in PkDetailVideoPlayActivity is
 * tapped. The user id is read from pkGroupMsg at click time.
 */
package com.dalvotix.bufu.pk.activity;

import android.view.View;

import com.dalvotix.bufu.tools.UserUtils;

/**
 * 点头像打开视频作者的个人空间
 */
final class UserPhotoClickListener implements View.OnClickListener {
    private final PkDetailVideoPlayActivity activity;

    UserPhotoClickListener(PkDetailVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserUtils.openSpace(activity, activity.pkGroupMsg.getUserId());
    }
}
