package com.dalvotix.bufu.widget;

import android.view.View;

/**
 * A tap in the text box closes the panels and brings up the keyboard.
 */
final class ContentCloseListener implements View.OnClickListener {
    private final ChatPostsView view;

    ContentCloseListener(ChatPostsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.hideAllPanels();
        view.showKeyboard();
    }
}
