/*
 * Third dialog click listener for VideoTagDialogs. create() binds an owner, and each click, with
 * its dialog and which value, is routed to access$6600.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.DialogInterface;

final class VideoTagDialogThirdClickListener implements DialogInterface.OnClickListener {
    private final VideoTagDialogs owner;

    private VideoTagDialogThirdClickListener(VideoTagDialogs owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(VideoTagDialogs owner) {
        return new VideoTagDialogThirdClickListener(owner);
    }

    @java.lang.Override
    public void onClick(DialogInterface dialog, int which) {
        VideoTagDialogs.access$6600(owner, dialog, which);
    }
}
