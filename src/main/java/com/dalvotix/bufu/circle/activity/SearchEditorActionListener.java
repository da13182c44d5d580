package com.dalvotix.bufu.circle.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalvotix.bufu.utils.ToastHelper;

/**
 * 键盘上的搜索键：搜索词不为空时搜索作品
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final ImportVideoActvity activity;

    SearchEditorActionListener(ImportVideoActvity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (activity.searchEdit.getText().toString().trim().length() == 0) {
                ToastHelper.showShort("请输入搜索内容");
            } else {
                activity.hideKeyboard();
                activity.releaseHolder();
                activity.searchVideos();
            }
            return true;
        }
        return false;
    }
}
