/*
 * Failure callback from create that relays the error code and message unchanged to onRequestError
 * on the UserInfoDialog it holds, doing nothing else.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.http.OnRequestFailListener;

final class RequestErrorListener implements OnRequestFailListener {
    private final UserInfoDialog dialog;

    private RequestErrorListener(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestFailListener create(UserInfoDialog dialog) {
        return new RequestErrorListener(dialog);
    }

    @Override
    public void onError(int errcode, String message) {
        dialog.onRequestError(errcode, message);
    }
}
