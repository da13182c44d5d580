/*
 * Stateless dialog click listener kept as one shared instance; each click passes only the dialog
 * and button index to the static LaunchLiveActivity.access$9000, so the handler gets no activity
 * reference.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LaunchLiveCancelClickListener implements DialogInterface.OnClickListener {
    private static final LaunchLiveCancelClickListener INSTANCE = new LaunchLiveCancelClickListener();

    private LaunchLiveCancelClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LaunchLiveActivity.access$9000(dialog, which);
    }
}
