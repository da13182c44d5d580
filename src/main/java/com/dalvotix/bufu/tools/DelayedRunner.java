/*
 * Schedules callbacks on an Android Handler and tracks each pending one by token so it can be
 * cancelled. Every post path ends in postDelayedWithToken, which wraps the callback in a
 * CancelableTask, records it in pendingTasks and posts it. The task removes its own entry when it
 * runs. The static helpers make a fresh runner and post on it at once.
 */
package com.dalvotix.bufu.tools;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能： 延迟runner
 */
public class DelayedRunner {

    private Handler handler;

    /**
     * 构造器
     */
    public DelayedRunner() {
        // Binds to the calling thread's Looper, so callbacks run on that thread; the runner must
        // be created on a thread that has one.
        handler = new Handler();
    }

    public interface Callback {

        public void run();
    }

    /**
     * Maps each token to its posted task; package-visible because CancelableTask removes entries
     * from it.
     */
    HashMap<Object, Runnable> pendingTasks = new HashMap<Object, Runnable>();


    /**
     * 立即执行
     */
    public static DelayedRunner postTask(Callback callback) {
        DelayedRunner instance = newInstance();
        instance.post(callback);
        return instance;
    }

    /**
     * 延迟
     */
    public static DelayedRunner postTaskDelayed(Callback callback, long delayTime) {
        DelayedRunner instance = newInstance();
        instance.postDelayed(callback, delayTime);
        return instance;
    }


    /**
     * 构造
     */
    public static DelayedRunner create() {
        return newInstance();
    }

    public static DelayedRunner newInstance() {
        return new DelayedRunner();
    }


    /**
     * 加入任务
     */
    public DelayedRunner post(Callback callback) {
        postDelayed(callback, 0);
        return this;
    }


    /**
     * 加入延迟任务
     */
    public DelayedRunner postDelayed(Callback callback, long delayTime) {
        // A fresh object per call makes each token unique and unreachable by the caller, so these
        // tasks can only be cancelled together through cancelAll.
        Object token = new Object();
        postDelayedWithToken(callback, delayTime, token);
        return this;
    }


    /**
     * 加入延迟任务
     */
    public DelayedRunner postDelayedWithToken(Callback callback, long delayTime, Object token) {
        Runnable task = CancelableTask.create(this, token, callback);
        pendingTasks.put(token, task);
        handler.postDelayed(task, delayTime);
        return this;
    }


    public void cancel() {
        cancelAll();
    }

    public void cancelAll() {
        for (Map.Entry<Object, Runnable> entry : pendingTasks.entrySet()) {
            this.removeCallback(entry.getValue());
        }
        pendingTasks.clear();
    }

    public void cancel(Object token) {
        Runnable runnable = pendingTasks.get(token);
        this.removeCallback(runnable);
    }


    private void removeCallback(Runnable runnable) {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }


}
