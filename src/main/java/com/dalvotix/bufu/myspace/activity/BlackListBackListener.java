/*
 * Back button on the blacklist page, which calls the activity's dismissOrFinish.
 */
package com.dalvotix.bufu.myspace.activity;

import android.view.View;


/**
 * 黑名单标题栏的返回：关闭页面
 */
final class BlackListBackListener implements View.OnClickListener {
    private final BlackListActivity activity;

    BlackListBackListener(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissOrFinish();
    }
}
