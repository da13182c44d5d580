/*
 * Cancel on the photo page: sets ChoosePhotoHubActivity.shouldFinish, posts
 * "photofolderlistfinish" with 0 so the folder list closes too, then closes this page without
 * posting any path.
 */
package com.dalvotix.bufu.user.activity;

import android.view.View;

import org.simple.eventbus.EventBus;

/**
 * 标题栏右边的“取消”：关闭照片选择页和下面的文件夹列表
 */
final class PhotoRightTextClickListener implements View.OnClickListener {
    private final ChoosePhotoHubActivity activity;

    PhotoRightTextClickListener(ChoosePhotoHubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChoosePhotoHubActivity.shouldFinish = true;
        EventBus.getDefault().post(0, "photofolderlistfinish");
        activity.dismissOrFinish();
    }
}
