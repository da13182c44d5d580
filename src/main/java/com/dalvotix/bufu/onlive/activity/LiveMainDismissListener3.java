/*
 * Dismiss listener bound to the LiveMainActivity given to create; on dismissal it forwards that
 * activity and the closed dialog to LiveMainActivity.access$7200.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveMainDismissListener3 implements DialogInterface.OnDismissListener {
    private final LiveMainActivity activity;

    private LiveMainDismissListener3(LiveMainActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(LiveMainActivity activity) {
        return new LiveMainDismissListener3(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LiveMainActivity.access$7200(activity, dialog);
    }
}
