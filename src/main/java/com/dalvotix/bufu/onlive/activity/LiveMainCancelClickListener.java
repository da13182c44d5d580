/*
 * Dialog click listener bound to one LiveMainActivity; each click forwards that activity, the
 * dialog and the pressed-button index to LiveMainActivity.access$7100, so each activity needs its
 * own instance.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveMainCancelClickListener implements DialogInterface.OnClickListener {
    private final LiveMainActivity activity;

    private LiveMainCancelClickListener(LiveMainActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(LiveMainActivity activity) {
        return new LiveMainCancelClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveMainActivity.access$7100(activity, dialog, which);
    }
}
