/*
 * Applies each animation frame of an item's scroll as its translationX and passes the same value
 * to the item's update listener while one is still set.
 */
package com.dalvotix.bufu.onlive.component.danmaku;

import android.animation.ValueAnimator;

final class ScrollAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final LiveDanmakuItemView item;

    private ScrollAnimatorUpdater(LiveDanmakuItemView item) {
        this.item = item;
    }

    public static ValueAnimator.AnimatorUpdateListener create(LiveDanmakuItemView item) {
        return new ScrollAnimatorUpdater(item);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The item's evaluator yields a Float, so this cast holds.
        float value = (Float) animation.getAnimatedValue();
        item.setTranslationX(value);
        if (item.scrollUpdateListener != null) {
            item.scrollUpdateListener.onScrollUpdate(item, value);
        }
    }
}
