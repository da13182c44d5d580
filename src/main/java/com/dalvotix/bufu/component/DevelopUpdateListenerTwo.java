/*
 * Passes each ValueAnimator frame to DevelopGraduallyView.onUpdateTwo; the private constructor
 * makes create the only way to build it, and the view it forwards to is fixed when it is built.
 */
package com.dalvotix.bufu.component;

import android.animation.ValueAnimator;

final class DevelopUpdateListenerTwo implements ValueAnimator.AnimatorUpdateListener {
    private final DevelopGraduallyView view;

    private DevelopUpdateListenerTwo(DevelopGraduallyView view) {
        this.view = view;
    }

    public static ValueAnimator.AnimatorUpdateListener create(DevelopGraduallyView view) {
        return new DevelopUpdateListenerTwo(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        view.onUpdateTwo(animator);
    }
}
