/*
 * Dismiss listener tied to one LiveMainActivity; when the dialog closes it forwards that activity
 * and the dialog to LiveMainActivity.access$7700, so each activity gets its own instance.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveMainDismissListener implements DialogInterface.OnDismissListener {
    private final LiveMainActivity activity;

    private LiveMainDismissListener(LiveMainActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(LiveMainActivity activity) {
        return new LiveMainDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LiveMainActivity.access$7700(activity, dialog);
    }
}
