/*
 * Second dialog click listener for VideoTagDialogs. It binds an owner through create() and routes
 * each click, with dialog and which, to access$5800 instead of access$4400.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.DialogInterface;

final class VideoTagDialogSecondClickListener implements DialogInterface.OnClickListener {
    private final VideoTagDialogs owner;

    private VideoTagDialogSecondClickListener(VideoTagDialogs owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(VideoTagDialogs owner) {
        return new VideoTagDialogSecondClickListener(owner);
    }

    @java.lang.Override
    public void onClick(DialogInterface dialog, int which) {
        VideoTagDialogs.access$5800(owner, dialog, which);
    }
}
