package com.dalvotix.bufu.space.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Name field watcher of EditRealNameActivity: keeps only the letters and Chinese characters that
 * filterName lets through. When the typed text holds anything else, the filtered text replaces it
 * and the cursor goes to its end.
 */
final class NameTextWatcher implements TextWatcher {
    private final EditRealNameActivity activity;

    NameTextWatcher(EditRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        String filtered = activity.filterName(text);
        if (!text.equals(filtered)) {
            activity.nameInput.setText(filtered);
            activity.nameInput.setSelection(filtered.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
