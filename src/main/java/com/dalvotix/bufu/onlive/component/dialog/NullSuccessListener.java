/*
 * Success callback from create that delivers the response to onNullSuccess on its UserInfoDialog.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;

final class NullSuccessListener implements OnRequestSuccessListener {
    private final UserInfoDialog dialog;

    private NullSuccessListener(UserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestSuccessListener create(UserInfoDialog dialog) {
        return new NullSuccessListener(dialog);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // A result that is neither NullResult nor null throws ClassCastException here.
        dialog.onNullSuccess((NullResult) result);
    }
}
