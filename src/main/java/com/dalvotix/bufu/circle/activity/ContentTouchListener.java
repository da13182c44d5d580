/*
 * Collapses the choice panels when a finger first touches the content field.
 */
package com.dalvotix.bufu.circle.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点内容输入框时收起面板，键盘随之弹出
 */
final class ContentTouchListener implements View.OnTouchListener {
    private final PostReleaseActivity activity;

    ContentTouchListener(PostReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN acts, so one tap does the work once, not on every move or release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.releaseChoiceView.hideAllPanels();
            activity.isKeyboardShown = true;
        }
        // Returning false leaves the touch to the view itself, so the field still takes focus.
        return false;
    }
}
