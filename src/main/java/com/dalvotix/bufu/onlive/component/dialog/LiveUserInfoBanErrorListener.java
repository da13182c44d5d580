/*
 * Failure callback from create that forwards the error code and message, unchanged, to onBanError
 * on its LiveVerticalUserInfoDialog; the listener keeps no state beyond that dialog.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.http.OnRequestFailListener;

final class LiveUserInfoBanErrorListener implements OnRequestFailListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveUserInfoBanErrorListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestFailListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveUserInfoBanErrorListener(dialog);
    }

    @Override
    public void onError(int errcode, String message) {
        dialog.onBanError(errcode, message);
    }
}
