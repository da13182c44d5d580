/*
 * Failure callback from create that relays the error code and message unchanged to onRequestError
 * on its LiveVerticalUserInfoDialog; it performs no handling of its own beyond that call.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.http.OnRequestFailListener;

final class LiveUserInfoErrorListener implements OnRequestFailListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveUserInfoErrorListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestFailListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveUserInfoErrorListener(dialog);
    }

    @Override
    public void onError(int errcode, String message) {
        dialog.onRequestError(errcode, message);
    }
}
