/*
 * Reports upload progress to the loading dialog and to the log.
 */
package com.dalvotix.bufu.myspace.activity;

import com.dalvotix.bufu.utils.log.Logger;
import com.qiniu.android.storage.UpProgressHandler;

/**
 * 头像上传进度：写入进度框
 */
final class AvatarUploadProgressHandler implements UpProgressHandler {
    private final PersonEditActivity activity;

    AvatarUploadProgressHandler(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void progress(String key, double percent) {
        // The percent value arrives as a fraction, so for example 0.42 becomes 42 for both the
        // dialog and the log line.
        activity.loadingDialog.setProgress((long) (percent * 100));
        Logger.info(activity.activityName, "上传进度 " + key + ": " + (int) (percent * 100) + "%");
    }
}
