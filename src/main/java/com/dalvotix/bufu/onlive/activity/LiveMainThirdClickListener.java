/*
 * Stateless dialog click listener kept as one shared instance; a click passes only the dialog and
 * button index to the static LiveMainActivity.access$8000.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveMainThirdClickListener implements DialogInterface.OnClickListener {
    private static final LiveMainThirdClickListener INSTANCE = new LiveMainThirdClickListener();

    private LiveMainThirdClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveMainActivity.access$8000(dialog, which);
    }
}
