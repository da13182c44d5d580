/*
 * Failure callback for setManager's request: it toasts the error message and clears the card
 * dialog's managerPending, so another manager change can be sent. The status code is ignored.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.http.OnRequestFailListener;
import com.dalvotix.bufu.utils.ToastHelper;

final class ManagerErrorListener implements OnRequestFailListener {

    private final UserInfoDialog dialog;

    private ManagerErrorListener(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestFailListener create(UserInfoDialog dialog) {
        return new ManagerErrorListener(dialog);
    }

    @Override
    public void onError(int status, String message) {
        ToastHelper.showShort(message);
        dialog.managerPending = false;
    }
}
