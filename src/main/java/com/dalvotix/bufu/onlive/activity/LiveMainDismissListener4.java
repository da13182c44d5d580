/*
 * Dismiss listener bound to one LiveMainActivity; on dismissal it hands that activity and the
 * dismissed dialog to LiveMainActivity.access$7500 for handling.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveMainDismissListener4 implements DialogInterface.OnDismissListener {
    private final LiveMainActivity activity;

    private LiveMainDismissListener4(LiveMainActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(LiveMainActivity activity) {
        return new LiveMainDismissListener4(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LiveMainActivity.access$7500(activity, dialog);
    }
}
