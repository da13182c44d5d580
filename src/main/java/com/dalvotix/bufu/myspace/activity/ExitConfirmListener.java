/*
 * Handles the "save" choice of the unsaved-changes dialog, which takes the same path as the save
 * button.
 */
package com.dalvotix.bufu.myspace.activity;

import android.content.DialogInterface;

import com.dalvotix.bufu.tools.UserSession;

/**
 * “资料已修改，是否保存”选“确定”：同保存按钮，头像改了先上传头像，否则直接提交资料
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final PersonEditActivity activity;

    ExitConfirmListener(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A changed avatar is uploaded first, keyed by the current user id; otherwise the profile
        // is submitted directly.
        if (activity.avatarChanged) {
            activity.prepareUpload(UserSession.getUserId());
        } else {
            activity.submitUserInfo();
        }
    }
}
