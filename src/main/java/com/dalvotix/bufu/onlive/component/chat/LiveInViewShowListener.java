package com.dalvotix.bufu.onlive.component.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of LiveInView's show animation: the user stays HIDE_DELAY when others are queued, otherwise
 * DISPLAY_DURATION, and is marked pendingHide so a later enqueue can shorten the wait.
 */
final class LiveInViewShowListener extends AnimatorListenerAdapter {
    private static final long HIDE_DELAY = 2000;
    private static final long DISPLAY_DURATION = 10000;
    private final LiveInView view;

    LiveInViewShowListener(LiveInView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.lastShowTime = System.currentTimeMillis();
        if (!view.queue.isEmpty()) {
            view.delayedRunner.postDelayed(view::hideUser, HIDE_DELAY);
        } else {
            view.pendingHide = true;
            view.delayedRunner.postDelayed(view::hideUser, DISPLAY_DURATION);
        }
    }
}
