package com.dalvotix.bufu.fragment;

import android.view.View;

/**
 * Cancel of the background menu: nothing is picked, so the profile page is only written to the
 * log.
 */
final class DialogCancelListener implements View.OnClickListener {
    private final MyinfoFragment fragment;

    DialogCancelListener(MyinfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        com.dalvotix.bufu.utils.log.Logger.info("MyinfoFragment", "取消更换背景");
    }
}
