/*
 * Reports cancellation to the Qiniu uploader by reading the activity's uploading flag.
 */
package com.dalvotix.bufu.myspace.activity;

import com.qiniu.android.storage.UpCancellationSignal;

/**
 * 进度框关闭或按了返回键（setUploadFinished）后中断上传
 */
final class AvatarUploadCancellationSignal implements UpCancellationSignal {
    private final PersonEditActivity activity;

    AvatarUploadCancellationSignal(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isCancelled() {
        // The uploader checks this, and the upload stops once the activity's uploading flag reads
        // true.
        return activity.uploading;
    }
}
