/*
 * Dialog click listener that forwards the dialog and button id to the static
 * VideoHeaderTop.handleDismissClick; it keeps no state, so one shared instance from getInstance
 * serves every dialog.
 */
package com.dalvotix.bufu.component;

import android.content.DialogInterface;

final class VideoHeaderTopDismissListener implements DialogInterface.OnClickListener {

    private static final VideoHeaderTopDismissListener INSTANCE = new VideoHeaderTopDismissListener();

    private VideoHeaderTopDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VideoHeaderTop.handleDismissClick(dialog, which);
    }

}
