/*
 * Runnable posted on the uploader's progressHandler; each run calls updateProgress, which reposts
 * this same task every 250 ms until the upload is cancelled.
 */
package com.dalvotix.bufu.tools;

final class ProgressTask implements Runnable {
    private final QiniuVideoUploader uploader;

    private ProgressTask(QiniuVideoUploader uploader) {
        this.uploader = uploader;
    }

    public static Runnable create(QiniuVideoUploader uploader) {
        return new ProgressTask(uploader);
    }

    @Override
    public void run() {
        uploader.updateProgress();
    }
}
