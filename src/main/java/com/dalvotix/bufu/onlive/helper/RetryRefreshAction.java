/*
 * Delayed task that retryFetch schedules through DelayedRunner; when it runs, it calls
 * requestGiftList on its manager to fetch the gift catalogue again.
 */
package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.tools.DelayedRunner;

final class RetryRefreshAction implements DelayedRunner.Callback {
    private final GiftResourceManager owner;

    private RetryRefreshAction(GiftResourceManager owner) {
        this.owner = owner;
    }

    public static DelayedRunner.Callback create(GiftResourceManager owner) {
        return new RetryRefreshAction(owner);
    }

    @Override
    public void run() {
        owner.requestGiftList();
    }
}
