/*
 * Collapses every choice panel, then asks the activity to show the keyboard.
 */
package com.dalvotix.bufu.circle.activity;

import android.view.View;

/**
 * 点内容输入框：收起面板并弹出键盘
 */
final class ContentClickListener implements View.OnClickListener {
    private final PostReleaseActivity activity;

    ContentClickListener(PostReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.releaseChoiceView.hideAllPanels();
        activity.showKeyboard();
    }
}
