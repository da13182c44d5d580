/*
 * This dialog click listener holds no owner, so one shared instance is built when the class loads
 * and getInstance() always returns it; onClick passes dialog and which to
 * VideoTagDialogs.access$6700.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.DialogInterface;

final class VideoTagDialogStaticClickListener implements DialogInterface.OnClickListener {
    private static final VideoTagDialogStaticClickListener instance = new VideoTagDialogStaticClickListener();

    private VideoTagDialogStaticClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @java.lang.Override
    public void onClick(DialogInterface dialog, int which) {
        VideoTagDialogs.access$6700(dialog, which);
    }
}
