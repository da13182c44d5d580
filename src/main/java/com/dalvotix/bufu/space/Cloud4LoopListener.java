package com.dalvotix.bufu.space;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Loops cloud4 of SpaceHomeBackground: when its pass ends while the background is still playing,
 * the cloud goes back to just left of the screen and starts a new pass. A pass ended by stop (the
 * state is no longer playing) is left where it was cancelled.
 */
final class Cloud4LoopListener extends AnimatorListenerAdapter {
    private final SpaceHomeBackground background;

    Cloud4LoopListener(SpaceHomeBackground background) {
        this.background = background;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (background.state != SpaceHomeBackground.STATE_PLAYING) {
            return;
        }
        background.cloud4View.setTranslationX(-(background.cloud4View.getLeft() + background.cloud4View.getWidth()));
        background.startCloud4Animation();
    }
}
