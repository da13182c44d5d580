package com.dalvotix.bufu.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the chat room's input bar has slid out, it is gone and leaves any input mode.
 */
final class HideAnimationListener implements Animation.AnimationListener {
    private final ChatRoomEditView view;

    HideAnimationListener(ChatRoomEditView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        view.setVisibility(View.GONE);
        view.setState(ChatRoomEditView.STATE_NONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
