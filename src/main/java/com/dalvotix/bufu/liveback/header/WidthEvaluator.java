package com.dalvotix.bufu.liveback.header;

import android.animation.TypeEvaluator;

/**
 * Width of the head layout while the care button folds away: a straight line from the start to
 * the end width, as an Integer for applyHeaderWidth.
 */
final class WidthEvaluator implements TypeEvaluator<Integer> {
    private final PlaybackHeader header;

    WidthEvaluator(PlaybackHeader header) {
        this.header = header;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        return (int) (startValue + fraction * (endValue - startValue));
    }
}
