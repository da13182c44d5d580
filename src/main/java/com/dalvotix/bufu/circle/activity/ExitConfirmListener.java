/*
 * Closes the prompt and hides the keyboard before the activity's dismissOrFinish runs.
 */
package com.dalvotix.bufu.circle.activity;

import android.content.DialogInterface;

/**
 * 放弃编辑：关闭发布页
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final PostReleaseActivity activity;

    ExitConfirmListener(PostReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.hideKeyboard();
        activity.dismissOrFinish();
    }
}
