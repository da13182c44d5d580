package com.dalvotix.bufu.onlive.component.dialog;

import android.content.DialogInterface;

/**
 * Dialog 消失事件转发
 */
final class DialogDismissForwarder implements DialogInterface.OnDismissListener {

    private final RequestDialog.Builder host;

    private DialogDismissForwarder(RequestDialog.Builder host) {
        this.host = host;
    }

    /**
     * Static factory so callers never name this type; it only adapts a DismissHandler to the
     * platform dismiss listener.
     */
    public static DialogInterface.OnDismissListener create(RequestDialog.Builder host) {
        return new DialogDismissForwarder(host);
    }

    @Override
    public void onDismiss(DialogInterface di) {
        // Every dismiss is forwarded to the builder that made the dialog.
        host.onDialogDismiss(di);
    }
}
