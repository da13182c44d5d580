/*
 * Animation listener that a ChatPostsView is given for its slide-in; only the end callback acts,
 * and the start and repeat callbacks are left empty.
 */
package com.dalvotix.bufu.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the post input bar has slid in, it stays shown.
 */
final class BackClickListener implements Animation.AnimationListener {
    private final ChatPostsView view;

    BackClickListener(ChatPostsView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Detaches the finished animation so that the visibility set next is the view's final
        // state.
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
