/*
 * Request-failure callback from create that relays the error code and message unchanged to
 * onRoomError on its LiveVerticalUserInfoDialog; it does no filtering or handling of its own.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.http.OnRequestFailListener;

final class LiveRoomErrorListener implements OnRequestFailListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveRoomErrorListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestFailListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveRoomErrorListener(dialog);
    }

    @Override
    public void onError(int errcode, String message) {
        dialog.onRoomError(errcode, message);
    }
}
