/*
 * Delivers a successful extended-info request to LiveMainActivity.access$6900, together with the
 * activity fixed at creation and the result cast to LiveExtendInfoResult.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.bean.http.results.LiveExtendInfoResult;
import com.dalvotix.bufu.http.OnRequestSuccessListener;

final class LiveExtendInfoCallback implements OnRequestSuccessListener {
    private final LiveMainActivity activity;

    private LiveExtendInfoCallback(LiveMainActivity activity) {
        this.activity = activity;
    }

    public static OnRequestSuccessListener create(LiveMainActivity activity) {
        return new LiveExtendInfoCallback(activity);
    }

    @Override
    public void onRequestSuccess(Object t) {
        // Any result object that is not a LiveExtendInfoResult throws ClassCastException here.
        LiveMainActivity.access$6900(activity, (LiveExtendInfoResult) t);
    }
}
