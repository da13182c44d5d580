/*
 * Feeds each animation frame's Integer value into the ripple view's package-private radius field,
 * then invalidates the view so onDraw repaints the circle at that radius. The animator must
 * produce Integers, or the cast fails.
 */
package com.dalvotix.bufu.widget;

import android.animation.ValueAnimator;

final class RippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final RippleView rippleView;

    private RippleUpdateListener(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    /** Create an update listener for the ripple view. */
    public static ValueAnimator.AnimatorUpdateListener create(RippleView rippleView) {
        return new RippleUpdateListener(rippleView);
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        rippleView.radius = (Integer) animation.getAnimatedValue();
        rippleView.invalidate();
    }
}
