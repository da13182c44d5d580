package com.dalvotix.bufu.fragment;

import android.view.View;

import com.dalvotix.bufu.widget.menu.BottomMenuDialog;

/**
 * "拍一张" of the background menu: closes the menu and opens the camera.
 */
final class TakePhotoClickListener implements View.OnClickListener {
    private final MyinfoFragment fragment;
    private final BottomMenuDialog dialog;

    TakePhotoClickListener(MyinfoFragment fragment, BottomMenuDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.captureImage();
    }
}
