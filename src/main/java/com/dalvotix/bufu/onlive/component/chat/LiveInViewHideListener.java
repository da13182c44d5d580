package com.dalvotix.bufu.onlive.component.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of LiveInView's hide animation: the next queued user is shown, or the view goes idle.
 */
final class LiveInViewHideListener extends AnimatorListenerAdapter {
    private final LiveInView view;

    LiveInViewHideListener(LiveInView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.pendingHide = false;
        if (!view.queue.isEmpty()) {
            view.showUser(view.queue.remove(0));
        } else {
            view.idle = true;
            view.setVisibility(View.INVISIBLE);
        }
    }
}
