/*
 * Dialog click listener bound to one LaunchLiveActivity; each click forwards that activity, the
 * dialog and the pressed-button index to LaunchLiveActivity.access$8900, so each activity needs
 * its own instance from create.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LaunchLiveClickListener2 implements DialogInterface.OnClickListener {
    private final LaunchLiveActivity activity;

    private LaunchLiveClickListener2(LaunchLiveActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(LaunchLiveActivity activity) {
        return new LaunchLiveClickListener2(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LaunchLiveActivity.access$8900(activity, dialog, which);
    }
}
