/*
 * Stateless dialog click listener shared as one instance; a click passes only the dialog and
 * button index to the static LiveMainActivity.access$9000, with no activity reference.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveMainNegativeClickListener implements DialogInterface.OnClickListener {
    private static final LiveMainNegativeClickListener INSTANCE = new LiveMainNegativeClickListener();

    private LiveMainNegativeClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveMainActivity.access$9000(dialog, which);
    }
}
