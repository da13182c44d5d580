/*
 * Qiniu polls isCancelled while an upload runs. It returns the uploader's cancelled flag, so
 * cancelUpload or any failure stops uploads already in flight.
 */
package com.dalvotix.bufu.tools;

import com.qiniu.android.storage.UpCancellationSignal;

final class UploadCancellationSignal implements UpCancellationSignal {
    private final QiniuVideoUploader uploader;

    private UploadCancellationSignal(QiniuVideoUploader uploader) {
        this.uploader = uploader;
    }

    public static UpCancellationSignal create(QiniuVideoUploader uploader) {
        return new UploadCancellationSignal(uploader);
    }

    @Override
    public boolean isCancelled() {
        return uploader.cancelled;
    }
}
