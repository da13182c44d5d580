/*
 * Only afterTextChanged acts. It shows the clear button while the box has text, and when the box
 * becomes empty during a search it resets the search state set by SearchClickListener and calls
 * onRefresh.
 */
package com.dalvotix.bufu.message.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框有文字时显示清除按钮；清空后退出搜索，重新加载关注的人
 */
final class SearchTextWatcher implements TextWatcher {
    private final SendPrivateLetterActivity activity;

    SearchTextWatcher(SendPrivateLetterActivity activity) {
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
        if (s.length() > 0) {
            activity.clearSearchButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearSearchButton.setVisibility(View.GONE);
            // Checking isSearching means that emptying text which was never searched does not
            // trigger a reload.
            if (activity.isSearching) {
                activity.isSearching = false;
                activity.searchName = null;
                activity.onRefresh();
            }
        }
    }
}
