/*
 * Stateless dialog click listener shared as a single instance; each click hands only the dialog
 * and button index to the static LiveMainActivity.access$7900.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveMainSecondClickListener implements DialogInterface.OnClickListener {
    private static final LiveMainSecondClickListener INSTANCE = new LiveMainSecondClickListener();

    private LiveMainSecondClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveMainActivity.access$7900(dialog, which);
    }
}
