/*
 * Starts a nickname search. Blank input is rejected with a toast; otherwise it hides the keyboard,
 * records the search state on the activity and requests the first page.
 */
package com.dalvotix.bufu.message.activity;

import android.view.View;

import com.dalvotix.bufu.utils.ToastHelper;

/**
 * 按输入的昵称搜索用户
 */
final class SearchClickListener implements View.OnClickListener {
    private final SendPrivateLetterActivity activity;

    SearchClickListener(SendPrivateLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = activity.searchInput.getText().toString().trim();
        if (name.length() == 0) {
            ToastHelper.showShort("请输入搜索内容");
            return;
        }
        activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        // isSearching and searchName let SearchTextWatcher restore the follow list once the box is
        // cleared, and a lastId of -1 with type 1 asks for a fresh first page.
        activity.isSearching = true;
        activity.searchName = name;
        activity.lastId = -1;
        activity.requestRecommendUsers(activity.currentUserId, activity.lastId, name, 1);
    }
}
