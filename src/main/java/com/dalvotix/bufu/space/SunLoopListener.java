package com.dalvotix.bufu.space;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Loops the sun of SpaceHomeBackground: when a full pass ends while the background is still
 * playing, the next pass starts from the beginning of the arc. A pass ended by stop keeps the play
 * time that stop saved.
 */
final class SunLoopListener extends AnimatorListenerAdapter {
    private final SpaceHomeBackground background;

    SunLoopListener(SpaceHomeBackground background) {
        this.background = background;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (background.state != SpaceHomeBackground.STATE_PLAYING) {
            return;
        }
        background.sunPlayTime = 0;
        background.startSunAnimation();
    }
}
