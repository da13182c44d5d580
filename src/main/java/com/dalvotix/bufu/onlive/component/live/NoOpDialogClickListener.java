/*
 * One shared dialog click listener that holds no footer and forwards each click's dialog and index
 * to the static OnLiveFooter.handleNoOpClick.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Holds no state, so this single instance serves every caller.
     */
    private static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    private NoOpDialogClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        OnLiveFooter.handleNoOpClick(dialogInterface, i);
    }
}
