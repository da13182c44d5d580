/*
 * Click handler that hides the keyboard, then dismisses or finishes the activity it was
 * constructed with.
 */
package com.dalvotix.bufu.circle.activity;

import android.view.View;

/**
 * 取消：关闭插入视频页
 */
final class CancelClickListener implements View.OnClickListener {
    private final ImportVideoActvity activity;

    CancelClickListener(ImportVideoActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.dismissOrFinish();
    }
}
