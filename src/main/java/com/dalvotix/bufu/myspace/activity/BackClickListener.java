/*
 * Back button for any BaseActivity. Because it calls dismissOrFinish, one listener class serves
 * every page that uses it.
 */
package com.dalvotix.bufu.myspace.activity;

import android.view.View;

import com.dalvotix.bufu.activity.BaseActivity;

/**
 * 标题栏的返回：关闭页面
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
