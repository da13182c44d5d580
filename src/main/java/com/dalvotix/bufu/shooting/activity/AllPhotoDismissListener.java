/*
 * Forwards a dialog's dismissal to AllPhotoActivity. The listener keeps the activity given to
 * create() and, on each onDismiss, hands it and the dismissed dialog to access$6900.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.DialogInterface;

final class AllPhotoDismissListener implements DialogInterface.OnDismissListener {
    private final AllPhotoActivity activity;

    private AllPhotoDismissListener(AllPhotoActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(AllPhotoActivity activity) {
        return new AllPhotoDismissListener(activity);
    }

    @java.lang.Override
    public void onDismiss(DialogInterface dialog) {
        AllPhotoActivity.access$6900(activity, dialog);
    }
}
