/*
 * Process-wide singleton over the inherited downloader, created lazily with double-checked locking
 * on the volatile instance field. It overrides errorMessage to return the error unchanged. It also
 * adds a three-argument download that forwards to the inherited four-argument download with 0 as
 * the third argument.
 */
package com.dalvotix.bufu.shooting.record;

import com.dalvotix.bufu.shooting.callback.DownloadListener;

/**
 * 通用文件下载（如安装包更新）：按url下载到指定路径，同一url同时只下载一次。
 * The download itself is the material downloader's; a failure hands on the error as it is.
 */
public class DownloadManager extends com.dalvotix.bufu.shooting.download.DownloadManager {

    private static volatile DownloadManager instance;

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    private DownloadManager() {
        super(null);
    }

    @Override
    protected String getCacheName() {
        return "";
    }

    @Override
    protected String errorMessage(String error) {
        return error;
    }

    public void download(String path, String url, DownloadListener listener) {
        download(path, url, 0, listener);
    }
}
