/*
 * Stateless dialog click listener that sends every click to LiveActivity.handleDialogDefaultClick,
 * so the one eager instance returned by getInstance can serve every dialog.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.DialogInterface;

final class LiveActivityDialogDefaultListener implements DialogInterface.OnClickListener{
    private static final LiveActivityDialogDefaultListener INSTANCE = new LiveActivityDialogDefaultListener();
    private LiveActivityDialogDefaultListener() {}
    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LiveActivity.handleDialogDefaultClick(dialog, which);
    }

}
