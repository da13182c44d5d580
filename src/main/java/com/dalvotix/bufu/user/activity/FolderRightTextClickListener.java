/*
 * Cancels photo picking from the folder list: the static ChoosePhotoHubActivity.shouldFinish flag
 * is set before this page closes.
 */
package com.dalvotix.bufu.user.activity;

import android.view.View;

/**
 * 标题栏右边的“取消”：关闭照片选择
 */
final class FolderRightTextClickListener implements View.OnClickListener {
    private final PictureFolderListActivity activity;

    FolderRightTextClickListener(PictureFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChoosePhotoHubActivity.shouldFinish = true;
        activity.dismissOrFinish();
    }
}
