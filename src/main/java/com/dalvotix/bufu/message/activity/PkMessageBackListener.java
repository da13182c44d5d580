/*
 * Back button handler that calls dismissOrFinish on the activity, which decides between dismissing
 * and finishing.
 */
package com.dalvotix.bufu.message.activity;

import android.view.View;

/**
 * Pk消息页的返回按钮
 */
final class PkMessageBackListener implements View.OnClickListener {
    private final PKMessageActivity activity;

    PkMessageBackListener(PKMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissOrFinish();
    }
}
