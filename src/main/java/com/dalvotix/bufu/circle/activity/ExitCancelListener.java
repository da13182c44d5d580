/*
 * Closes only the prompt dialog; the activity is left as it is.
 */
package com.dalvotix.bufu.circle.activity;

import android.content.DialogInterface;

/**
 * 继续编辑：只关掉提示框
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
    private final PostReleaseActivity activity;

    ExitCancelListener(PostReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
