/*
 * Closes the given dialog on click and leaves the activity's textContent as it was.
 */
package com.dalvotix.bufu.circle.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭视频文字弹框，不保存
 */
final class ContentCloseListener implements View.OnClickListener {
    private final PostReleaseActivity activity;
    private final Dialog dialog;

    ContentCloseListener(PostReleaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
