/*
 * Dismiss listener bound to one LiveMusicActivity; when the dialog closes it passes that activity
 * and the dialog to LiveMusicActivity.handleSearchDialogDismiss, so each activity needs its own
 * instance.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveMusicDismissListener implements DialogInterface.OnDismissListener {
    private final LiveMusicActivity activity;

    private LiveMusicDismissListener(LiveMusicActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(LiveMusicActivity activity) {
        return new LiveMusicDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LiveMusicActivity.handleSearchDialogDismiss(activity, dialog);
    }
}
