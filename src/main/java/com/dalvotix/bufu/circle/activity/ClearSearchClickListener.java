/*
 * Empties the search box and the activity's keyword, then calls onRefresh so the list reloads with
 * no keyword.
 */
package com.dalvotix.bufu.circle.activity;

import android.view.View;

/**
 * 清空搜索词，回到自己的作品列表
 */
final class ClearSearchClickListener implements View.OnClickListener {
    private final ImportVideoActvity activity;

    ClearSearchClickListener(ImportVideoActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
        activity.keyword = "";
        activity.onRefresh();
    }
}
