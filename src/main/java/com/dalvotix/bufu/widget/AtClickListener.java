package com.dalvotix.bufu.widget;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * The "@" button types an "@" at the cursor of the post text; the text watcher turns it into a
 * mention.
 */
final class AtClickListener implements View.OnClickListener {
    private final ReleaseChoiceView view;

    AtClickListener(ReleaseChoiceView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.activity == null) {
            return;
        }
        EditText edit = view.activity.getContentEdit();
        Editable text = edit.getText();
        text.insert(Math.max(edit.getSelectionStart(), 0), "@");
    }
}
