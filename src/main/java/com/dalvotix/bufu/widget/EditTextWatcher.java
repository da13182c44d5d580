/*
 * Text watcher for a ChatRoomEditView: only afterTextChanged acts, writing the current length of
 * the text into the view's workNumView.
 */
package com.dalvotix.bufu.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the length of the chat room's text next to the text box.
 */
final class EditTextWatcher implements TextWatcher {
    private final ChatRoomEditView view;

    EditTextWatcher(ChatRoomEditView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // If the count view is absent, changes are ignored. The length counts UTF-16 units, so a
        // character outside the basic plane counts as 2.
        if (view.workNumView != null) {
            view.workNumView.setText(String.valueOf(s.length()));
        }
    }
}
