/*
 * This dialog click listener holds no activity, so one shared instance is built when the class
 * loads and getInstance() always returns it; onClick passes dialog and which to
 * AllPhotoActivity.access$6800.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.DialogInterface;

final class AllPhotoDialogStaticClickListener implements DialogInterface.OnClickListener {
    private static final AllPhotoDialogStaticClickListener instance = new AllPhotoDialogStaticClickListener();

    private AllPhotoDialogStaticClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @java.lang.Override
    public void onClick(DialogInterface dialog, int which) {
        AllPhotoActivity.access$6800(dialog, which);
    }
}
