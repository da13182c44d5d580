/*
 * Adapts a VideoDownloader to a dialog button listener, so that a click cancels that downloader's
 * task. The class is package-private and is created only through the static create method.
 */
package com.dalvotix.bufu.component.share;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {

    private final VideoDownloader downloader;

    private CancelDownloadListener(VideoDownloader downloader) {
        this.downloader = downloader;
    }

    public static DialogInterface.OnClickListener create(VideoDownloader downloader) {
        return new CancelDownloadListener(downloader);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        downloader.cancelDownload();
    }
}
