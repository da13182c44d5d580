/*
 * Dialog click listener bound to one LiveMainActivity; each click forwards that activity, the
 * dialog and the pressed-button index to LiveMainActivity.access$8900, so every activity needs its
 * own instance.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveMainPositiveClickListener implements DialogInterface.OnClickListener {
    private final LiveMainActivity activity;

    private LiveMainPositiveClickListener(LiveMainActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(LiveMainActivity activity) {
        return new LiveMainPositiveClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveMainActivity.access$8900(activity, dialog, which);
    }
}
