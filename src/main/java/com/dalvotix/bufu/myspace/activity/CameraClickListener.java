/*
 * Handles the avatar menu's camera entry: it closes the bottom menu first, then asks the edit
 * screen to open the camera.
 */
package com.dalvotix.bufu.myspace.activity;

import android.view.View;

import com.dalvotix.bufu.widget.menu.BottomMenuDialog;

/**
 * 头像菜单“拍一张”
 */
final class CameraClickListener implements View.OnClickListener {
    private final PersonEditActivity activity;
    private final BottomMenuDialog dialog;

    CameraClickListener(PersonEditActivity activity, BottomMenuDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The menu is dismissed before the camera opens, so it is already gone when the camera
        // returns.
        dialog.dismiss();
        activity.openCamera();
    }
}
