/*
 * Dialog click listener bound to the LiveMainActivity passed to create; on click it forwards that
 * activity, the dialog and the button index to LiveMainActivity.access$7300.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveMainConfirmClickListener implements DialogInterface.OnClickListener {
    private final LiveMainActivity activity;

    private LiveMainConfirmClickListener(LiveMainActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(LiveMainActivity activity) {
        return new LiveMainConfirmClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveMainActivity.access$7300(activity, dialog, which);
    }
}
