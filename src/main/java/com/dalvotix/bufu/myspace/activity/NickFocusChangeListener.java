/*
 * Runs the activity's nickname length check each time the nickname box loses focus; gaining focus
 * does nothing.
 */
package com.dalvotix.bufu.myspace.activity;

import android.view.View;

/**
 * 昵称框失去焦点时检查长度，过长时提示
 */
final class NickFocusChangeListener implements View.OnFocusChangeListener {
    private final PersonEditActivity activity;

    NickFocusChangeListener(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkNickLength();
        }
    }
}
