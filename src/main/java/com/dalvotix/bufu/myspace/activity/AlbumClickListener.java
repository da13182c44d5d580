/*
 * Handles the album item of the avatar bottom menu by closing the menu and opening the photo
 * picker.
 */
package com.dalvotix.bufu.myspace.activity;

import android.view.View;

import com.dalvotix.bufu.widget.menu.BottomMenuDialog;

/**
 * 头像菜单“从相册选择”
 */
final class AlbumClickListener implements View.OnClickListener {
    private final PersonEditActivity activity;
    private final BottomMenuDialog dialog;

    AlbumClickListener(PersonEditActivity activity, BottomMenuDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The menu is dismissed before the picker opens, so it is not left showing when the user
        // returns.
        dialog.dismiss();
        activity.openPhotoPicker();
    }
}
