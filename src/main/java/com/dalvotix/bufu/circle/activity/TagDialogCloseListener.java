package com.dalvotix.bufu.circle.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭选择圈子弹框
 */
final class TagDialogCloseListener implements View.OnClickListener {
    private final PostReleaseActivity activity;
    private final Dialog dialog;

    TagDialogCloseListener(PostReleaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
