package com.dalvotix.bufu.widget;

import android.animation.ValueAnimator;

/**
 * Forwards every animation frame to ButtonAnimator.applyAnimatedWidth along with the owner it was
 * created for.
 */
final class AnimatorUpdateForwarder implements ValueAnimator.AnimatorUpdateListener {
    private final ButtonAnimator owner;

    private AnimatorUpdateForwarder(ButtonAnimator owner) {
        this.owner = owner;
    }

    public static ValueAnimator.AnimatorUpdateListener create(ButtonAnimator buttonAnimator) {
        return new AnimatorUpdateForwarder(buttonAnimator);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ButtonAnimator.applyAnimatedWidth(owner, animation);
    }
}
