/*
 * Dismiss callback that keeps both an OnLiveFooter and a LiveChatDialog, and on dismissal hands
 * them, along with the dismissed DialogInterface, to OnLiveFooter.handleChatDialogDismiss, so the
 * handler gets the chat dialog as its own type next to the generic interface.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.content.DialogInterface;

import com.dalvotix.bufu.onlive.component.dialog.LiveChatDialog;

final class FooterDialogDismissListener implements DialogInterface.OnDismissListener {

    private final OnLiveFooter footer;
    private final LiveChatDialog dialog;

    private FooterDialogDismissListener(OnLiveFooter footer, LiveChatDialog dialog) {
        this.footer = footer;
        this.dialog = dialog;
    }

    public static DialogInterface.OnDismissListener create(OnLiveFooter footer, LiveChatDialog dialog) {
        return new FooterDialogDismissListener(footer, dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        OnLiveFooter.handleChatDialogDismiss(footer, dialog, dialogInterface);
    }
}
