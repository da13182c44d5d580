/*
 * Dialog click listener bound to the LiveActivity given to create; on click it forwards that
 * activity, the dialog and the pressed-button index to LiveActivity.access$8200 for handling.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveActivityConfirmClickListener implements DialogInterface.OnClickListener {
    private final LiveActivity activity;

    private LiveActivityConfirmClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(LiveActivity activity) {
        return new LiveActivityConfirmClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveActivity.access$8200(activity, dialog, which);
    }
}
