package com.dalvotix.bufu.onlive.component.pk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Drops the bar's animator reference once its animation ends or is cancelled.
 */
final class ProgressAnimatorListener extends AnimatorListenerAdapter {
    private final LivePkProgressBar bar;

    ProgressAnimatorListener(LivePkProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (bar.animator == animation) {
            bar.animator = null;
        }
    }
}
