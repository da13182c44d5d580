/*
 * Failure callback for the follow toggle request sent by UserCardDialog.toggleAttention: it shows
 * the server message as a toast and clears attentionPending so the follow button can be pressed
 * again.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.http.OnRequestFailListener;
import com.dalvotix.bufu.utils.ToastUtils;

final class AttentionErrorListener implements OnRequestFailListener {

    private final UserCardDialog dialog;

    private AttentionErrorListener(UserCardDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestFailListener create(UserCardDialog dialog) {
        return new AttentionErrorListener(dialog);
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.show(msg);
        dialog.attentionPending = false;
    }
}
