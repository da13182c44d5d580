/*
 * Turns a dialog button click into a call to LiveActivity.handleDialogClick, passing the activity
 * captured by create together with the dialog and the clicked button index.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveActivityDialogClickListener implements DialogInterface.OnClickListener{
    private final LiveActivity activity;
    private LiveActivityDialogClickListener(LiveActivity activity) {
        this.activity = activity;
    }
    public static DialogInterface.OnClickListener create(LiveActivity activity) {
        return new LiveActivityDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveActivity.handleDialogClick(activity, dialog, which);
    }

}
