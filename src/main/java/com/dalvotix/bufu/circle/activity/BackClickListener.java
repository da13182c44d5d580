/*
 * Passes a back-button click to dismissOrFinish on whichever BaseActivity the listener was built
 * with.
 */
package com.dalvotix.bufu.circle.activity;

import android.view.View;

import com.dalvotix.bufu.activity.BaseActivity;

/**
 * 圈子各页面左上角的返回按钮
 */
final class BackClickListener implements View.OnClickListener {
    private final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissOrFinish();
    }
}
