/*
 * Success callback from create that delivers a request's response to onMuteSuccess on its
 * LiveVerticalUserInfoDialog.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;

final class LiveUserInfoMuteSuccessListener implements OnRequestSuccessListener {
    private final LiveVerticalUserInfoDialog dialog;

    private LiveUserInfoMuteSuccessListener(LiveVerticalUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static OnRequestSuccessListener create(LiveVerticalUserInfoDialog dialog) {
        return new LiveUserInfoMuteSuccessListener(dialog);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // The untyped result must be a NullResult or null, or this cast throws ClassCastException.
        this.dialog.onMuteSuccess((NullResult) result);

    }
}
