/*
 * Dialog click callback bound to one OnLiveFooter: each click, with its dialog and the index the
 * platform reports, goes to the static OnLiveFooter.handleDialogClick.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.content.DialogInterface;

final class FooterDialogClickListener implements DialogInterface.OnClickListener {

    private final OnLiveFooter footer;

    private FooterDialogClickListener(OnLiveFooter footer) {
        this.footer = footer;
    }

    public static DialogInterface.OnClickListener create(OnLiveFooter footer) {
        return new FooterDialogClickListener(footer);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        OnLiveFooter.handleDialogClick(footer, dialogInterface, i);
    }
}
