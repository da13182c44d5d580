/*
 * Relays dialog button clicks to AllPhotoActivity. create() binds one activity, and each onClick
 * passes that activity, the dialog and the which value unchanged to access$6700.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.DialogInterface;

final class AllPhotoDialogClickListener implements DialogInterface.OnClickListener {
    private final AllPhotoActivity activity;

    private AllPhotoDialogClickListener(AllPhotoActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(AllPhotoActivity activity) {
        return new AllPhotoDialogClickListener(activity);
    }

    @java.lang.Override
    public void onClick(DialogInterface dialog, int which) {
        AllPhotoActivity.access$6700(activity, dialog, which);
    }
}
