package com.dalvotix.bufu.onlive.component.pk;

import android.animation.TypeEvaluator;

/**
 * Integer progress between the animator's start and end values, rounded down.
 */
final class ProgressEvaluator implements TypeEvaluator<Integer> {
    private final LivePkProgressBar bar;

    ProgressEvaluator(LivePkProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        return (int) (startValue + (endValue - startValue) * fraction);
    }
}
