/*
 * Dialog click listener bound to a VideoTagDialogs rather than an activity. Each onClick passes
 * that owner, the dialog and the which value to VideoTagDialogs.access$4400.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.DialogInterface;

final class VideoTagDialogClickListener implements DialogInterface.OnClickListener {
    private final VideoTagDialogs owner;

    private VideoTagDialogClickListener(VideoTagDialogs owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(VideoTagDialogs owner) {
        return new VideoTagDialogClickListener(owner);
    }

    @java.lang.Override
    public void onClick(DialogInterface dialog, int which) {
        VideoTagDialogs.access$4400(owner, dialog, which);
    }
}
