/*
 * Relays each frame of the video width animation to the game screen's onWidthAnimation, passing
 * the animator itself.
 */
package com.dalvotix.bufu.fight.activity;

import android.animation.ValueAnimator;

/**
 * Applies each animated width to the video.
 */
final class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final FightGameActivity activity;

    private WidthUpdateListener(FightGameActivity activity) {
        this.activity = activity;
    }

    /**
     * With the constructor private, this factory is the only way to build one, and it hands it out
     * as the plain listener interface.
     */
    public static ValueAnimator.AnimatorUpdateListener create(FightGameActivity activity) {
        return new WidthUpdateListener(activity);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.onWidthAnimation(animation);
    }
}
