/*
 * Copies the content field's text into the activity's textContent and then closes the given
 * dialog.
 */
package com.dalvotix.bufu.circle.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 保存视频的文字：取内容输入框的文字作为视频标题和简介，关闭弹框
 */
final class ContentSaveListener implements View.OnClickListener {
    private final PostReleaseActivity activity;
    private final Dialog dialog;

    ContentSaveListener(PostReleaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.textContent = activity.getContentEdit().getText().toString();
        dialog.dismiss();
    }
}
