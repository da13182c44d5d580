package com.dalvotix.bufu.space.activity;

import android.view.View;

import com.dalvotix.bufu.component.ShareDialog;

/**
 * Share button of ApplySucceedActivity: opens the share dialog for the title, content and address
 * the screen was started with.
 */
final class ShareClickListener implements View.OnClickListener {
    private final ApplySucceedActivity activity;

    ShareClickListener(ApplySucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog = new ShareDialog.ShareDialogBuilder(activity, activity.shareTitle,
                activity.shareContent, activity.shareUrl);
        activity.shareDialog.build().show();
    }
}
