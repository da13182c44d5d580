/*
 * Stateless dialog click listener kept as one shared instance; a click passes only the dialog and
 * button index to the static LaunchLiveActivity.access$8800, never an activity.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LaunchLiveRetryClickListener implements DialogInterface.OnClickListener {
    private static final LaunchLiveRetryClickListener INSTANCE = new LaunchLiveRetryClickListener();

    private LaunchLiveRetryClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LaunchLiveActivity.access$8800(dialog, which);
    }
}
