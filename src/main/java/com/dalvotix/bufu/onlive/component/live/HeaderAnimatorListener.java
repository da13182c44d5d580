/*
 * Animator update callback for an OnLiveHeader that passes each frame's ValueAnimator and the
 * header to the static OnLiveHeader.handleAnimatorUpdate.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.animation.ValueAnimator;

final class HeaderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private final OnLiveHeader header;

    private HeaderAnimatorListener(OnLiveHeader header) {
        this.header = header;
    }

    public static ValueAnimator.AnimatorUpdateListener create(OnLiveHeader header) {
        return new HeaderAnimatorListener(header);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        OnLiveHeader.handleAnimatorUpdate(header, valueAnimator);
    }
}
