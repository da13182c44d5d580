/*
 * A process-wide registry that starts UploadTasks and keeps each one under a numeric id. The task
 * stays registered until it succeeds, fails or is cancelled. startTask wraps the caller's
 * listener, so the first success or error also removes the task from the map.
 */
package com.dalvotix.bufu.tools;

import android.util.LongSparseArray;

import java.util.List;

public class UploadTaskManager {

    /**
     * volatile, together with the double check in getInstance, publishes one fully built manager
     * to every thread.
     */
    private static volatile UploadTaskManager instance;
    private final LongSparseArray<UploadTask> tasks = new LongSparseArray<>();
    private long nextId = 0;

    public static UploadTaskManager getInstance() {
        if (instance == null) {
            synchronized (UploadTaskManager.class) {
                if (instance == null) {
                    instance = new UploadTaskManager();
                }
            }
        }
        return instance;
    }

    private UploadTaskManager() {
    }

    /**
     * Ids count up from 0 in call order, so the third started task gets 2. A return of -1 means
     * files was null and nothing started. No lock guards nextId or the map.
     */
    public long startTask(final UploadTask.UploadListener listener, String... files) {
        if (files == null) {
            return -1;
        }
        final long id = nextId;
        UploadTask task = new UploadTask(files);
        task.setListener(new UploadTask.UploadListener() {
            @Override
            public void onProgress(int progress) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onSuccess(List<String> files) {
                if (listener != null) {
                    listener.onSuccess(files);
                }
                tasks.remove(id);
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
                tasks.remove(id);
            }
        });
        task.start();
        tasks.put(id, task);
        nextId++;
        return id;
    }

    /**
     * Unknown or already finished ids are ignored. The task is paused, not cancelled, so the
     * caller's listener stays attached to it.
     */
    public void cancelTask(long id) {
        UploadTask task = tasks.get(id);
        if (task != null) {
            task.pause();
            tasks.remove(id);
        }
    }
}
