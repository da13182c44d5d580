package com.dalvotix.bufu.shooting.record;

import com.dalvotix.bufu.shooting.callback.DownloadListener;
import com.dalvotix.bufu.shooting.download.FileDownloadTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用文件下载（如安装包更新）：按url下载到指定路径，同一url同时只下载一次。
 */
public class DownloadManager {

    private static volatile DownloadManager instance;

    private final Map<String, FileDownloadTask> tasks = new HashMap<>();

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
    }

    public synchronized void download(String path, final String url, final DownloadListener listener) {
        if (tasks.containsKey(url)) {
            return;
        }
        FileDownloadTask task = new FileDownloadTask(url, path, 0, new FileDownloadTask.Callback() {
            @Override
            public void onStart(FileDownloadTask task) {
                listener.onStateChanged(1);
            }

            @Override
            public void onProgress(FileDownloadTask task, long total, long current) {
                listener.onProgress(total, current);
                if (total > 0) {
                    listener.onPercent((int) (current * 100 / total));
                }
            }

            @Override
            public void onComplete(FileDownloadTask task) {
                remove(url);
                listener.onStateChanged(0);
                listener.onComplete();
            }

            @Override
            public void onError(FileDownloadTask task, String error) {
                remove(url);
                listener.onStateChanged(0);
                listener.onError(error);
            }

            @Override
            public void onCancel(FileDownloadTask task) {
                remove(url);
                listener.onStateChanged(0);
            }
        });
        tasks.put(url, task);
        task.start();
    }

    public synchronized void cancel(String url) {
        FileDownloadTask task = tasks.remove(url);
        if (task != null) {
            task.cancel();
        }
    }

    private synchronized void remove(String url) {
        tasks.remove(url);
    }
}
