package com.dalvotix.bufu.widget;

import android.view.View;

/**
 * The emoji button of the chat room's input bar opens the emoji grid, or goes back to the keyboard
 * when the grid is open.
 */
final class TagClickListener implements View.OnClickListener {
    private final ChatRoomEditView view;

    TagClickListener(ChatRoomEditView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.getState() == ChatRoomEditView.STATE_EMOJI) {
            view.setState(ChatRoomEditView.STATE_KEYBOARD);
        } else {
            view.setState(ChatRoomEditView.STATE_EMOJI);
        }
    }
}
