/*
 * Cancellation signal given to each Qiniu put through UploadOptions. isCancelled reads the owner's
 * cancelled flag, so cancelUpload stops transfers in progress.
 */
package com.dalvotix.bufu.tools;

import com.qiniu.android.storage.UpCancellationSignal;

final class UploadCancelSignal implements UpCancellationSignal {
    private final QiniuUploader owner;

    private UploadCancelSignal(QiniuUploader owner) {
        this.owner = owner;
    }

    public static UpCancellationSignal create(QiniuUploader owner) {
        return new UploadCancelSignal(owner);
    }

    @Override
    public boolean isCancelled() {
        return owner.cancelled;
    }
}
