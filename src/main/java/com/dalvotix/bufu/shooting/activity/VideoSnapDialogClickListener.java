/*
 * Relays dialog button clicks to VideoSnapActivity. create() binds one activity, and each onClick
 * passes that activity, the dialog and the which value unchanged to access$8700.
 */
package com.dalvotix.bufu.shooting.activity;

import android.content.DialogInterface;

final class VideoSnapDialogClickListener implements DialogInterface.OnClickListener {
    private final VideoSnapActivity activity;

    private VideoSnapDialogClickListener(VideoSnapActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(VideoSnapActivity activity) {
        return new VideoSnapDialogClickListener(activity);
    }

    @java.lang.Override
    public void onClick(DialogInterface dialog, int which) {
        VideoSnapActivity.access$8700(activity, dialog, which);
    }
}
