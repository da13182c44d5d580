/*
 * Opens the mark edit screen when the mark row is tapped. Its result comes back to the activity's
 * onActivityResult under request code 10004.
 */
package com.dalvotix.bufu.myspace.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击不服号一栏：打开不服号编辑页，结果以请求码 10004 带回
 */
final class NumberLayoutClickListener implements View.OnClickListener {
    private final PersonEditActivity activity;

    NumberLayoutClickListener(PersonEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, BuFuMarkEditActivity.class), 10004);
    }
}
