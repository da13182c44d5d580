/*
 * Sends every edit of the confirm-password field to the activity's filterInput, together with
 * againPwdView. The other two TextWatcher hooks do nothing.
 */
package com.dalvotix.bufu.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 确认密码输入框：去掉字符集以外的字符
 */
final class ConfirmPwdTextWatcher implements TextWatcher {
    private final ForgetPasswordActivity activity;

    ConfirmPwdTextWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the change is applied, so filterInput receives the field's whole current
        // text.
        activity.filterInput(activity.againPwdView, s);
    }
}
