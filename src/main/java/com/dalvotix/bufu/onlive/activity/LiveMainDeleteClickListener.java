/*
 * Stateless dialog click listener shared as one instance; a click passes only the dialog and
 * button index to the static LiveMainActivity.access$7400, with no activity reference.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveMainDeleteClickListener implements DialogInterface.OnClickListener {
    private static final LiveMainDeleteClickListener INSTANCE = new LiveMainDeleteClickListener();

    private LiveMainDeleteClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveMainActivity.access$7400(dialog, which);
    }
}
