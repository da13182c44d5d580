package com.dalvotix.bufu.circle.activity;

import android.content.DialogInterface;

/**
 * 关掉发布中的对话框时停止上传
 */
final class UploadDismissListener implements DialogInterface.OnDismissListener {
    private final PostReleaseActivity activity;

    UploadDismissListener(PostReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.isFinishing()) {
            activity.mediaUploader.cancel();
        }
    }
}
