/*
 * Runs one FileDownloadTask per url at a time and relays its callbacks to the caller's listener.
 * Each ending callback removes the url's entry only while that entry still maps to its own task.
 * Subclasses supply getCacheName for error texts.
 */
package com.dalvotix.bufu.shooting.download;

import com.dalvotix.bufu.shooting.callback.DownloadListener;
import com.dalvotix.bufu.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 素材下载基类（如礼物素材）：子类给出素材名称，按url下载到指定路径，同一url同时只下载一次。
 * 没有默认监听时消息以Toast显示。
 */
public abstract class DownloadManager {

    private final DownloadListener defaultListener;
    private final Map<String, FileDownloadTask> tasks = new HashMap<>();
    /** url -> the task id nextTaskId gave out for that download */
    private final Map<String, Integer> taskKeys = new HashMap<>();
    private int lastTaskId = 0;

    public DownloadManager(DownloadListener defaultListener) {
        this.defaultListener = defaultListener;
    }

    /**
     * 素材名称，用于提示
     */
    protected abstract String getCacheName();

    protected synchronized Integer nextTaskId() {
        return ++lastTaskId;
    }

    /**
     * With a default listener the message goes to its onError, which by default reaches onFailed;
     * without one it is shown as a toast.
     */
    protected void showMessage(String message) {
        if (defaultListener != null) {
            defaultListener.onError(message);
        } else {
            ToastUtils.show(message);
        }
    }

    protected synchronized void download(String path, final String url, long size, final DownloadListener listener) {
        // A second request for a url already downloading is dropped, so that second listener never
        // gets any callbacks.
        if (tasks.containsKey(url)) {
            return;
        }
        FileDownloadTask task = new FileDownloadTask(url, path, size, new FileDownloadTask.Callback() {
            @Override
            public void onStart(FileDownloadTask task) {
                listener.onStateChanged(1);
            }

            @Override
            public void onProgress(FileDownloadTask task, long total, long current) {
                listener.onProgress(total, current);
                // Guards the division when the total is unknown or zero; e.g. 250 of 1000 bytes
                // gives 25.
                if (total > 0) {
                    listener.onPercent((int) (current * 100 / total));
                }
            }

            @Override
            public void onComplete(FileDownloadTask task) {
                // The entry is removed before the listener runs, so a listener that starts the
                // same url again is not turned away.
                remove(url, task);
                listener.onStateChanged(0);
                listener.onComplete();
            }

            @Override
            public void onError(FileDownloadTask task, String error) {
                remove(url, task);
                listener.onStateChanged(0);
                listener.onError(errorMessage(error));
            }

            @Override
            public void onCancel(FileDownloadTask task) {
                remove(url, task);
                listener.onStateChanged(0);
            }
        });
        // The task is registered before start, so callbacks fired during start can find and remove
        // the entry.
        tasks.put(url, task);
        // The id taken last by nextTaskId belongs to this download.
        taskKeys.put(url, lastTaskId);
        task.start();
    }

    /**
     * The message a failed download hands its listener.
     */
    protected String errorMessage(String error) {
        return getCacheName() + "下载失败：" + error;
    }

    public synchronized void cancel(String url) {
        FileDownloadTask task = tasks.get(url);
        if (task != null) {
            // The entry goes first, so the remove in the task's own onCancel finds nothing left to
            // drop.
            remove(url);
            task.cancel();
        }
    }

    /**
     * Id of the download still running for url, or null.
     */
    protected synchronized Object findTaskKey(String url) {
        return taskKeys.get(url);
    }

    private synchronized void remove(String url) {
        tasks.remove(url);
        taskKeys.remove(url);
    }

    private synchronized void remove(String url, FileDownloadTask task) {
        // Identity check: a late callback from an older task must not remove a newer task
        // registered under the same url.
        if (tasks.get(url) == task) {
            remove(url);
        }
    }
}
