/*
 * Handles the avatar menu's cancel entry by only logging it under the activity's name; the menu is
 * not dismissed here.
 */
package com.dalvotix.bufu.myspace.activity;

import android.view.View;

import com.dalvotix.bufu.utils.log.Logger;

/**
 * 头像菜单“取消”
 */
final class PhotoDialogCancelListener implements View.OnClickListener {
    private final PersonEditActivity activity;

    PhotoDialogCancelListener(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.info(activity.activityName, "取消更换头像");
    }
}
