/*
 * Singleton that saves videos by running one FileDownloadTask per video url, kept in a map under
 * this object's lock. download() starts the task and returns it as an Object, and cancel() takes
 * that object back. Task callbacks arrive on the main thread, where the ending ones remove the url
 * before notifying, so isDownloading is already false when the listener hears the result.
 */
package com.dalvotix.bufu.shooting.record;

import com.dalvotix.bufu.shooting.bean.VideoBean;
import com.dalvotix.bufu.shooting.download.FileDownloadTask;
import com.dalvotix.bufu.shooting.listener.DownloadListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频下载（保存到本地）：同一视频地址同时只下载一次，返回的任务用于取消。
 */
public class VideoDownloadManager {

    private static volatile VideoDownloadManager instance;

    /**
     * An entry exists from download() until the task's onComplete, onError or onCancel runs on the
     * main thread.
     */
    private final Map<String, FileDownloadTask> tasks = new HashMap<>();

    public static VideoDownloadManager getInstance() {
        if (instance == null) {
            synchronized (VideoDownloadManager.class) {
                if (instance == null) {
                    instance = new VideoDownloadManager();
                }
            }
        }
        return instance;
    }

    private VideoDownloadManager() {
    }

    public synchronized boolean isDownloading(String url) {
        return tasks.containsKey(url);
    }

    /**
     * @return the task to hand back to cancel, null when this video is already downloading
     */
    public synchronized Object download(VideoBean video, final DownloadListener listener) {
        final String url = video.getUrl();
        // A second request for the same url returns null and never calls the listener, even when
        // it names a different path.
        if (tasks.containsKey(url)) {
            return null;
        }
        FileDownloadTask task = new FileDownloadTask(url, video.getPath(), video.getSize(),
                new FileDownloadTask.Callback() {
                    @Override
                    public void onStart(FileDownloadTask task) {
                        listener.onStateChanged(DownloadListener.STATE_DOWNLOADING);
                    }

                    @Override
                    public void onProgress(FileDownloadTask task, long total, long current) {
                        listener.onProgress(total, current);
                    }

                    @Override
                    public void onComplete(FileDownloadTask task) {
                        remove(url);
                        listener.onStateChanged(DownloadListener.STATE_IDLE);
                        listener.onComplete();
                    }

                    @Override
                    public void onError(FileDownloadTask task, String error) {
                        remove(url);
                        listener.onStateChanged(DownloadListener.STATE_IDLE);
                        // The task's error text goes to the listener unchanged, with no prefix.
                        listener.onError(error);
                    }

                    @Override
                    public void onCancel(FileDownloadTask task) {
                        remove(url);
                        listener.onStateChanged(DownloadListener.STATE_IDLE);
                        listener.onCancel(0);
                    }
                });
        tasks.put(url, task);
        // start() returns the task itself, which is what callers hand back to cancel().
        return task.start();
    }

    public void cancel(Object task) {
        // Anything that is not a FileDownloadTask, null included, is ignored. The map entry is not
        // removed here, so isDownloading stays true until the task's ending callback arrives, and
        // that waits for the current read to return.
        if (task instanceof FileDownloadTask) {
            ((FileDownloadTask) task).cancel();
        }
    }

    private synchronized void remove(String url) {
        tasks.remove(url);
    }
}
