/*
 * Shared failure callback that relays the error code and message to the static
 * LiveVerticalUserInfoDialog.onCardError; it holds no dialog, so one instance serves every caller.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.http.OnRequestFailListener;

final class LiveUserInfoCardErrorListener implements OnRequestFailListener {
    private LiveUserInfoCardErrorListener() {
    }

    private static final LiveUserInfoCardErrorListener INSTANCE = new LiveUserInfoCardErrorListener();

    public static OnRequestFailListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onError(int errcode, String message) {
        LiveVerticalUserInfoDialog.onCardError(errcode, message);
    }
}
