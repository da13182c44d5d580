/*
 * Turns a ChatEditView into a View.OnClickListener: create binds the view once, and each click is
 * forwarded with the clicked view to the static ChatEditView.handleClick for that view.
 */
package com.dalvotix.bufu.component;

import android.view.View;

final class ChatEditViewClickListener implements View.OnClickListener {

    private final ChatEditView chatEdit;

    private ChatEditViewClickListener(ChatEditView chatEdit) {
        this.chatEdit = chatEdit;
    }

    public static View.OnClickListener create(ChatEditView chatEdit) {
        return new ChatEditViewClickListener(chatEdit);
    }

    @Override
    public void onClick(View v) {
        ChatEditView.handleClick(chatEdit, v);
    }

}
