/*
 * Back button on the private-letter page, which delegates to the activity's dismissOrFinish.
 */
package com.dalvotix.bufu.message.activity;

import android.view.View;

/**
 * 发私信页的返回按钮
 */
final class SendLetterBackListener implements View.OnClickListener {
    private final SendPrivateLetterActivity activity;

    SendLetterBackListener(SendPrivateLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissOrFinish();
    }
}
