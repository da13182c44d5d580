package com.dalvotix.bufu.circle.activity;

import android.view.View;

import com.dalvotix.bufu.tools.MediaUploader;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * 发布：标题和内容（文字、图片或视频）都要有。有图片或视频时重新取上传token，取到后在onPreUpload里上传；
 * 只有文字时直接提交话题
 */
final class PublishClickListener implements View.OnClickListener {
    private final PostReleaseActivity activity;

    PublishClickListener(PostReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.canPublish || activity.isSending) {
            return;
        }
        if (activity.titleEdit.getText().toString().trim().length() == 0) {
            ToastHelper.showShort("请输入标题");
            return;
        }
        boolean hasMedia = activity.releaseChoiceView.hasPhotos() || activity.releaseChoiceView.hasVideo();
        if (!hasMedia && activity.releaseChoiceView.getText().trim().length() == 0) {
            ToastHelper.showShort("请输入内容");
            return;
        }
        activity.hideKeyboard();
        activity.releaseChoiceView.hideAllPanels();
        activity.showUploadingDialog();
        if (hasMedia) {
            // A new uploader fetches a fresh token, and onPreUpload then uploads the picks.
            activity.mediaUploader.release();
            activity.mediaUploader = new MediaUploader(activity);
        } else {
            activity.sendTopic("", "", "");
        }
    }
}
