package com.dalvotix.bufu.widget;

import android.view.View;

/**
 * A tap on the chat room's text box brings up the keyboard.
 */
final class EditClickListener implements View.OnClickListener {
    private final ChatRoomEditView view;

    EditClickListener(ChatRoomEditView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setState(ChatRoomEditView.STATE_KEYBOARD);
    }
}
