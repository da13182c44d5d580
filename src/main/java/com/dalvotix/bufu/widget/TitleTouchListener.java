package com.dalvotix.bufu.widget;

import android.view.View;

/**
 * When the text box gets the focus, the panels close and the keyboard comes up.
 */
final class TitleTouchListener implements View.OnFocusChangeListener {
    private final ChatPostsView view;

    TitleTouchListener(ChatPostsView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            view.hideAllPanels();
            view.showKeyboard();
        }
    }
}
