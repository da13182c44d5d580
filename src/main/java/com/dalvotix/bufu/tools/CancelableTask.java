/*
 * Runnable that DelayedRunner posts to its handler. When it runs, it drops its token from the
 * owner's pendingTasks and then calls the callback if one was given.
 */
package com.dalvotix.bufu.tools;

/**
 * 功能：执行时从等待列表中移除并回调
 */
final class CancelableTask implements Runnable {

    private final DelayedRunner owner;
    private final Object token;
    private final DelayedRunner.Callback callback;

    private CancelableTask(DelayedRunner owner, Object token, DelayedRunner.Callback callback) {
        this.owner = owner;
        this.token = token;
        this.callback = callback;
    }

    public static Runnable create(DelayedRunner owner, Object tag, DelayedRunner.Callback callback) {
        return new CancelableTask(owner, tag, callback);
    }

    @Override
    public void run() {
        // This runs before the callback, so a callback that reposts under the same token keeps its
        // new map entry.
        owner.pendingTasks.remove(token);
        if (callback != null) {
            callback.run();
        }
    }
}
