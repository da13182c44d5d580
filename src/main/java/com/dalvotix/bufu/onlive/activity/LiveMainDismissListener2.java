/*
 * Dismiss listener tied to one LiveMainActivity; when the dialog is dismissed it hands that
 * activity and the dialog to LiveMainActivity.access$8800 for handling.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveMainDismissListener2 implements DialogInterface.OnDismissListener {
    private final LiveMainActivity activity;

    private LiveMainDismissListener2(LiveMainActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(LiveMainActivity activity) {
        return new LiveMainDismissListener2(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LiveMainActivity.access$8800(activity, dialog);
    }
}
