/*
 * Checks the trimmed mark when "done" is tapped. A valid mark is submitted through the activity;
 * anything else only shows the rule as a toast and leaves the screen open.
 */
package com.dalvotix.bufu.myspace.activity;

import android.view.View;

import com.dalvotix.bufu.utils.ToastHelper;

/**
 * 完成：标记是6到10位字母或数字时提交，否则提示
 */
final class MarkEditDoneListener implements View.OnClickListener {
    private final BuFuMarkEditActivity activity;

    MarkEditDoneListener(BuFuMarkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String mark = activity.markEdit.getText().toString().trim();
        if (BuFuMarkEditActivity.isValidMark(mark)) {
            activity.submitDisagree(mark);
        } else {
            ToastHelper.showShort("不服号为6到10位字母或数字！");
        }
    }
}
