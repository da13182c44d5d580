/*
 * Stateless dialog click listener kept as one shared instance; each click still passes the dialog
 * and button index on to the static LiveMainActivity.access$7800.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveMainNoOpClickListener implements DialogInterface.OnClickListener {
    private static final LiveMainNoOpClickListener INSTANCE = new LiveMainNoOpClickListener();

    private LiveMainNoOpClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveMainActivity.access$7800(dialog, which);
    }
}
