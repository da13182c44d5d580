/*
 * Stateless dialog click listener shared as one instance; each click passes only the dialog and
 * button index to the static LiveActivity.access$8100, with no LiveActivity reference.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveActivityCancelClickListener implements DialogInterface.OnClickListener {
    private static final LiveActivityCancelClickListener INSTANCE = new LiveActivityCancelClickListener();

    private LiveActivityCancelClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveActivity.access$8100(dialog, which);
    }
}
