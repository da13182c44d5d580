/*
 * Success callback from create that hands the response to onNullSuccess on its
 * LiveVerticalUserInfoDialog.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;

final class LiveUserInfoNullSuccessListener implements OnRequestSuccessListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveUserInfoNullSuccessListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestSuccessListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveUserInfoNullSuccessListener(dialog);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // Only a NullResult or null passes this cast; any other result type throws
        // ClassCastException.
        dialog.onNullSuccess((NullResult) result);
    }
}
