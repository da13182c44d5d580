/*
 * This dialog click listener holds no activity, so one shared instance is built when the class
 * loads and getInstance() always returns it; onClick passes dialog and which to
 * VideoSnapActivity.access$8600.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.DialogInterface;

final class VideoSnapDialogStaticClickListener implements DialogInterface.OnClickListener {
    private static final VideoSnapDialogStaticClickListener instance = new VideoSnapDialogStaticClickListener();

    private VideoSnapDialogStaticClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @java.lang.Override
    public void onClick(DialogInterface dialog, int which) {
        VideoSnapActivity.access$8600(dialog, which);
    }
}
