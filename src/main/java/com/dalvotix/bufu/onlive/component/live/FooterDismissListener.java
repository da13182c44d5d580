/*
 * Dialog dismiss callback tied to one OnLiveFooter that routes each dismissal, with the dismissed
 * dialog, to the static OnLiveFooter.handleDismiss.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.content.DialogInterface;

final class FooterDismissListener implements DialogInterface.OnDismissListener {

    private final OnLiveFooter footer;

    private FooterDismissListener(OnLiveFooter footer) {
        this.footer = footer;
    }

    public static DialogInterface.OnDismissListener create(OnLiveFooter footer) {
        return new FooterDismissListener(footer);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        OnLiveFooter.handleDismiss(footer, dialog);
    }
}
