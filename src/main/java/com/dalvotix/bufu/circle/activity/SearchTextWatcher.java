package com.dalvotix.bufu.circle.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 有搜索词时显示清空按钮
 */
final class SearchTextWatcher implements TextWatcher {
    private final ImportVideoActvity activity;

    SearchTextWatcher(ImportVideoActvity activity) {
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
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
