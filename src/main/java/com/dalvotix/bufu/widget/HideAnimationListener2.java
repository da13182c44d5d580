package com.dalvotix.bufu.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the post bar has slid out, it is gone with its panels closed.
 */
final class HideAnimationListener2 implements Animation.AnimationListener {
    private final ReleaseChoiceView view;

    HideAnimationListener2(ReleaseChoiceView view) {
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
