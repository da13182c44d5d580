/*
 * Adapts an animator update callback to one OnLiveFooter, passing each frame's ValueAnimator
 * together with the footer given to create on to the static OnLiveFooter.handleAnimatorUpdate.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.animation.ValueAnimator;

final class FooterAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private final OnLiveFooter footer;

    private FooterAnimatorListener(OnLiveFooter footer) {
        this.footer = footer;
    }

    public static ValueAnimator.AnimatorUpdateListener create(OnLiveFooter footer) {
        return new FooterAnimatorListener(footer);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        OnLiveFooter.handleAnimatorUpdate(footer, valueAnimator);
    }
}
