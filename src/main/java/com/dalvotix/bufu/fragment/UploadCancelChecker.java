package com.dalvotix.bufu.fragment;

import com.qiniu.android.storage.UpCancellationSignal;

/**
 * Tells the uploader to stop once cancelUpload has set the fragment's flag.
 */
final class UploadCancelChecker implements UpCancellationSignal {
    private final MyinfoFragment fragment;

    UploadCancelChecker(MyinfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isCancelled() {
        return fragment.isUploading;
    }
}
