/*
 * A delayed-task callback that reissues the gift list request when it fires. It is scheduled by
 * GiftManager's retry logic after a failed request.
 */
package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.tools.DelayedTaskScheduler;

final class RetryAction implements DelayedTaskScheduler.Callback {
    private final GiftManager manager;

    private RetryAction(GiftManager manager) {
        this.manager = manager;
    }

    public static DelayedTaskScheduler.Callback create(GiftManager manager) {
        return new RetryAction(manager);
    }

    @Override
    public void onFire() {
        manager.requestGiftList();
    }
}
