/*
 * Base for downloaders that fetch a url to a path with one FileDownloadTask per url, tracked in a
 * url-keyed map guarded by this object's lock. Each task's callbacks become DownloadListener
 * calls. The three ending callbacks free the url before telling the listener, so the same url can
 * be started again from inside those callbacks.
 */
package com.dalvotix.bufu.shooting.helper;

import com.dalvotix.bufu.shooting.download.FileDownloadTask;
import com.dalvotix.bufu.shooting.listener.DownloadListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 素材下载基类（如直播音乐）：子类给出类型名称，按url下载到指定路径，同一url同时只下载一次；
 * 没有给出监听的下载回调到默认监听。
 */
public abstract class BaseDownloadManager {

    private final DownloadListener defaultListener;
    private final Map<String, FileDownloadTask> tasks = new HashMap<>();

    public BaseDownloadManager(DownloadListener defaultListener) {
        this.defaultListener = defaultListener;
    }

    /**
     * 下载类型名称，用于提示
     */
    protected abstract String getTypeName();

    /**
     * Returns silently, with no callback at all, when the url is already downloading or when there
     * is neither a listener nor a default. The path is not part of the key, so a second path for
     * the same url is ignored.
     */
    protected synchronized void startDownload(String path, final String url, long size, DownloadListener listener) {
        final DownloadListener target = listener != null ? listener : defaultListener;
        if (tasks.containsKey(url) || target == null) {
            return;
        }
        FileDownloadTask task = new FileDownloadTask(url, path, size, new FileDownloadTask.Callback() {
            @Override
            public void onStart(FileDownloadTask task) {
                target.onStateChanged(DownloadListener.STATE_DOWNLOADING);
            }

            @Override
            public void onProgress(FileDownloadTask task, long total, long current) {
                target.onProgress(total, current);
            }

            @Override
            public void onComplete(FileDownloadTask task) {
                remove(url);
                target.onStateChanged(DownloadListener.STATE_IDLE);
                target.onComplete();
            }

            @Override
            public void onError(FileDownloadTask task, String error) {
                remove(url);
                target.onStateChanged(DownloadListener.STATE_IDLE);
                // Errors get the subclass's type name in front of the task's message.
                target.onError(getTypeName() + "下载失败：" + error);
            }

            @Override
            public void onCancel(FileDownloadTask task) {
                remove(url);
                target.onStateChanged(DownloadListener.STATE_IDLE);
                target.onCancel(0);
            }
        });
        // Both this put and remove() take this object's lock, so a main-thread finish that calls
        // remove() waits until the entry exists.
        tasks.put(url, task);
        task.start();
    }

    private synchronized void remove(String url) {
        tasks.remove(url);
    }
}
