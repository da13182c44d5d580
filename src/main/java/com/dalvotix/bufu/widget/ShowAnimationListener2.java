/*
 * Does the same end-of-animation handling for a ReleaseChoiceView. When the animation ends, the
 * view's animation is cleared and the view is set VISIBLE. Start and repeat events are ignored.
 */
package com.dalvotix.bufu.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the post bar has slid in, it stays shown.
 */
final class ShowAnimationListener2 implements Animation.AnimationListener {
    private final ReleaseChoiceView view;

    ShowAnimationListener2(ReleaseChoiceView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
