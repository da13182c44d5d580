package com.dalvotix.bufu.fight.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the resize animation has run to its end the video is in its new state (full width or
 * shrunk); a cancelled animation leaves the state as it was.
 */
final class ContentCloseListener extends AnimatorListenerAdapter {
    private final FightGameActivity activity;
    private final int newState;
    private boolean cancelled;

    ContentCloseListener(FightGameActivity activity, int newState) {
        this.activity = activity;
        this.newState = newState;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            activity.dragState = newState;
        }
        if (activity.widthAnimator == animation) {
            activity.widthAnimator = null;
        }
    }
}
