package com.dalvotix.bufu.widget;

import android.view.View;

/**
 * The microphone button switches the chat room's input bar between text and voice.
 */
final class RecordToggleListener implements View.OnClickListener {
    private final ChatRoomEditView view;

    RecordToggleListener(ChatRoomEditView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setState(ChatRoomEditView.STATE_RECORD);
    }
}
