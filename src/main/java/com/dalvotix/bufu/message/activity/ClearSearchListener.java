/*
 * Click handler that empties the activity's searchInput; any TextWatcher on that field sees this
 * as a normal text change.
 */
package com.dalvotix.bufu.message.activity;

import android.view.View;

/**
 * 清除搜索框文字
 */
final class ClearSearchListener implements View.OnClickListener {
    private final SendPrivateLetterActivity activity;

    ClearSearchListener(SendPrivateLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
