/*
 * Stateless dialog click listener kept as a single shared instance; each click hands only the
 * dialog and button index to the static LiveActivity.access$8300, never an activity.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveActivityDismissClickListener implements DialogInterface.OnClickListener {
    private static final LiveActivityDismissClickListener INSTANCE = new LiveActivityDismissClickListener();

    private LiveActivityDismissClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveActivity.access$8300(dialog, which);
    }
}
