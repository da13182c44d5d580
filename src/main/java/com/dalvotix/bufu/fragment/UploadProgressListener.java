package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.utils.log.Logger;
import com.qiniu.android.storage.UpProgressHandler;

/**
 * Writes the share of the background image uploaded so far to the log.
 */
final class UploadProgressListener implements UpProgressHandler {
    private final MyinfoFragment fragment;

    UploadProgressListener(MyinfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void progress(String key, double percent) {
        Logger.info("MyinfoFragment", "上传进度 " + key + ": " + (int) (percent * 100) + "%");
    }
}
