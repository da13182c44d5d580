package com.dalvotix.bufu.widget;

import com.dalvotix.bufu.adapter.EmojiAdapter;

/**
 * An emoji picked in the chat room's grid is put into the text at the cursor.
 */
final class EmojiSelectListener implements EmojiAdapter.OnEmojiClickListener {
    private final ChatRoomEditView view;

    EmojiSelectListener(ChatRoomEditView view) {
        this.view = view;
    }

    @Override
    public void onEmojiClick(String emojiName) {
        int start = Math.max(view.editText.getSelectionStart(), 0);
        view.editText.getText().insert(start, emojiName);
    }
}
