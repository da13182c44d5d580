package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

/**
 * Stateless dialog click listener shared as a single instance; each click hands just the dialog
 * and button index to the static LaunchLiveActivity.access$8700, with no activity instance
 * involved.
 */
final class LaunchLiveDismissClickListener implements DialogInterface.OnClickListener {
    private static final LaunchLiveDismissClickListener INSTANCE = new LaunchLiveDismissClickListener();

    private LaunchLiveDismissClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LaunchLiveActivity.access$8700(dialog, which);
    }
}
