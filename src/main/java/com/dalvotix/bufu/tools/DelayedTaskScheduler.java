/*
 * Schedules callbacks on an Android Handler and keeps each pending runnable in a map keyed by a
 * token, so single tasks or all of them can be cancelled. post makes a fresh token for each call,
 * scheduleWithToken lets the caller choose the token, and DelayedTask removes its entry when it
 * fires.
 */
package com.dalvotix.bufu.tools;

import android.os.Handler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DelayedTaskScheduler {

    /**
     * Built on the constructing thread's Looper, so callbacks run on that thread, and the
     * scheduler must be created on a thread that has a Looper.
     */
    private Handler       handler      = new Handler();

    HashMap<Object, Runnable> pendingTasks = new HashMap<>();

    public interface Callback {
        public void onFire();
    }

    public static DelayedTaskScheduler schedule(Callback callback) {
        DelayedTaskScheduler task = new DelayedTaskScheduler();
        task.post(callback);

        return task;
    }

    public static DelayedTaskScheduler schedule(Callback callback, long delayMs) {
        DelayedTaskScheduler task = new DelayedTaskScheduler();
        task.post(callback, delayMs);

        return task;
    }

    public static DelayedTaskScheduler create() {
        return new DelayedTaskScheduler();
    }

    public DelayedTaskScheduler() {
    }

    public DelayedTaskScheduler post(Callback callback) {

        post(callback, 0);
        return this;
    }

    public DelayedTaskScheduler post(Callback callback, long delayMs) {

        // A new Object for each call gives a unique key, so two posts never overwrite each other's
        // entry.
        Object token = new Object();
        scheduleWithToken(callback, delayMs, token);
        return this;
    }

    public DelayedTaskScheduler scheduleWithToken(Callback callback, long delayMs, Object token) {
        Runnable task = DelayedTask.create(this, token, callback);
        // If the token is already in the map, its entry is replaced, so cancel and cancelAll then
        // reach only the newest runnable for that token.
        pendingTasks.put(token, task);
        handler.postDelayed(task, delayMs);

        return this;
    }

    public void cancelAll() {

        Iterator<Map.Entry<Object, Runnable>> iter = pendingTasks.entrySet().iterator();
        Map.Entry<Object, Runnable> entry;
        while (iter.hasNext()) {
            entry = iter.next();
            // Removes each pending runnable from the handler before the map is emptied below;
            // tasks that already ran have left the map and are not touched.
            removeCallback(entry.getValue());
        }
        pendingTasks.clear();
    }

    public void cancel(Object token) {
        // An unknown token yields null, which removeCallback ignores.
        removeCallback(pendingTasks.get(token));
    }

    private void removeCallback(Runnable runnable) {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

}
