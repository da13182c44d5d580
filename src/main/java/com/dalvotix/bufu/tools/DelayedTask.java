/*
 * Wraps one callback scheduled by DelayedTaskScheduler. When the handler runs it, the task first
 * drops its token from the scheduler's pending map and then fires the callback; a null callback
 * only clears the token.
 */
package com.dalvotix.bufu.tools;

/**
 * 延时任务
 */
final class DelayedTask implements Runnable {

    private final DelayedTaskScheduler           owner;
    private final Object                              token;
    private final DelayedTaskScheduler.Callback callback;

    private DelayedTask(DelayedTaskScheduler owner, Object token, DelayedTaskScheduler.Callback callback) {
        this.owner = owner;
        this.token = token;
        this.callback = callback;
    }

    public static Runnable create(DelayedTaskScheduler owner, Object token, DelayedTaskScheduler.Callback callback) {
        return new DelayedTask(owner, token, callback);
    }

    @Override
    public void run() {
        // Removing the token before firing means a callback that reschedules with the same token
        // keeps its new entry instead of losing it afterwards.
        owner.pendingTasks.remove(token);
        if (callback != null) callback.onFire();
    }
}
