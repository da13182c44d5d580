/*
 * Failure callback from create that passes the error code and message, unchanged, to
 * onAttentionError on the LiveVerticalUserInfoDialog it holds, so the dialog alone decides how
 * these errors are handled.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.http.OnRequestFailListener;

final class LiveUserInfoAttentionErrorListener implements OnRequestFailListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveUserInfoAttentionErrorListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestFailListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveUserInfoAttentionErrorListener(dialog);
    }

    @Override
    public void onError(int errcode, String message) {
        this.dialog.onAttentionError(errcode, message);
    }
}
