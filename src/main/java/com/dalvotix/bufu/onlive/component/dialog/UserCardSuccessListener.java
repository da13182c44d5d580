/*
 * Success callback from create that delivers the response to onUserCardSuccess on its
 * UserInfoDialog.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.bean.http.results.UserCardInfoResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;

final class UserCardSuccessListener implements OnRequestSuccessListener {
    private final UserInfoDialog dialog;

    private UserCardSuccessListener(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestSuccessListener create(UserInfoDialog dialog) {
        return new UserCardSuccessListener(dialog);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // A non-null result that is not a UserCardInfoResult throws ClassCastException before the
        // dialog is called.
        dialog.onUserCardSuccess((UserCardInfoResult) result);
    }
}
