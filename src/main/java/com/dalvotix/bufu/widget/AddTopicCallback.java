package com.dalvotix.bufu.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the post input bar has slid out, it is gone with its panels and keyboard closed.
 */
final class AddTopicCallback implements Animation.AnimationListener {
    private final ChatPostsView view;

    AddTopicCallback(ChatPostsView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        view.setVisibility(View.GONE);
        view.hideAllPanels();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
