/*
 * Callback fired by GiftView's emit scheduler. It emits one gift, decrements the view's pending
 * count, and schedules the next emission while the count stays above zero, forming the chain that
 * addPending starts.
 */
package com.dalvotix.bufu.onlive.component.animation;

import com.dalvotix.bufu.tools.DelayedRunner;

final class GiftViewCallback implements DelayedRunner.Callback {

    private final GiftView giftView;

    private GiftViewCallback(GiftView giftView) {
        this.giftView = giftView;
    }

    public static DelayedRunner.Callback create(GiftView giftView) {
        return new GiftViewCallback(giftView);
    }

    @Override
    public void run() {
        // Emits before decrementing, so a count of 1 yields exactly one gift.
        giftView.init();
        giftView.pending--;
        if (giftView.pending > 0) {
            giftView.stopLoop();
        }
    }

}
