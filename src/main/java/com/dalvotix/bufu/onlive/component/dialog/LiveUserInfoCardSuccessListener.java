/*
 * Success callback from create that gives the response to onCardSuccess on its
 * LiveVerticalUserInfoDialog.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.bean.http.results.UserCardInfoResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;

final class LiveUserInfoCardSuccessListener implements OnRequestSuccessListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveUserInfoCardSuccessListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestSuccessListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveUserInfoCardSuccessListener(dialog);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // A non-null result other than UserCardInfoResult throws ClassCastException here, before
        // the dialog sees it.
        dialog.onCardSuccess((UserCardInfoResult) result);
    }
}
