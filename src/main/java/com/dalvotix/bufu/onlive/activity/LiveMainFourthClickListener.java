/*
 * Stateless dialog click listener kept as one shared instance; each click hands only the dialog
 * and button index to the static LiveMainActivity.access$8100.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveMainFourthClickListener implements DialogInterface.OnClickListener {
    private static final LiveMainFourthClickListener INSTANCE = new LiveMainFourthClickListener();

    private LiveMainFourthClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveMainActivity.access$8100(dialog, which);
    }
}
