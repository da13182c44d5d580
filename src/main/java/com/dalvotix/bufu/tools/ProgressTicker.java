/*
 * Runnable that the owner posts on its main handler. Each run calls publishProgress, which posts
 * this runnable again after 250 ms unless the upload is cancelled.
 */
package com.dalvotix.bufu.tools;

final class ProgressTicker implements Runnable {
    private final QiniuUploader owner;

    private ProgressTicker(QiniuUploader owner) {
        this.owner = owner;
    }

    public static Runnable create(QiniuUploader owner) {
        return new ProgressTicker(owner);
    }

    @Override
    public void run() {
        owner.publishProgress();
    }
}
