/*
 * Dialog click listener tied to one LiveActivity; each click forwards that activity, the dialog
 * and the button index to LiveActivity.access$8000, so a fresh instance is made per activity.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveActivityClickListener implements DialogInterface.OnClickListener {
    private final LiveActivity activity;

    private LiveActivityClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(LiveActivity activity) {
        return new LiveActivityClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveActivity.access$8000(activity, dialog, which);
    }
}
