/*
 * Connects EmojiAdapter to a ChatEditView: create binds the target view, and each selected emoji
 * string is passed to the static ChatEditView.insertEmoji together with that view.
 */
package com.dalvotix.bufu.component;

import com.dalvotix.bufu.adapter.EmojiAdapter;

final class ChatEditViewTextListener implements EmojiAdapter.OnEmojiSelectListener {

    private final ChatEditView chatEdit;

    private ChatEditViewTextListener(ChatEditView chatEdit) {
        this.chatEdit = chatEdit;
    }

    public static EmojiAdapter.OnEmojiSelectListener create(ChatEditView chatEdit) {
        return new ChatEditViewTextListener(chatEdit);
    }

    @Override
    public void onEmojiSelected(String text) {
        ChatEditView.insertEmoji(chatEdit, text);
    }

}
