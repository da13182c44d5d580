/*
 * Shared failure callback that relays the error code and message to the static
 * UserInfoDialog.onUserCardError; holding no dialog, the single INSTANCE serves every request.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.http.OnRequestFailListener;

final class UserCardErrorListener implements OnRequestFailListener {
    private UserCardErrorListener() {
    }

    private static final UserCardErrorListener INSTANCE = new UserCardErrorListener();

    public static OnRequestFailListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onError(int errcode, String message) {
        UserInfoDialog.onUserCardError(errcode, message);
    }
}
