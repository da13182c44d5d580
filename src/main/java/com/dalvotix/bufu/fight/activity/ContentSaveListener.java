package com.dalvotix.bufu.fight.activity;

import android.animation.TypeEvaluator;

/**
 * Width steps of the video resize animation, as whole pixels between the two ends.
 */
final class ContentSaveListener implements TypeEvaluator<Integer> {
    private final FightGameActivity activity;

    ContentSaveListener(FightGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        return (int) (startValue + fraction * (endValue - startValue));
    }
}
