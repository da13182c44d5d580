package com.dalvotix.bufu.fragment;

import android.view.View;

import com.dalvotix.bufu.widget.menu.BottomMenuDialog;

/**
 * "从相册选择" of the background menu: closes the menu and opens the picture picker.
 */
final class PickAlbumClickListener implements View.OnClickListener {
    private final MyinfoFragment fragment;
    private final BottomMenuDialog dialog;

    PickAlbumClickListener(MyinfoFragment fragment, BottomMenuDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.pickImage();
    }
}
