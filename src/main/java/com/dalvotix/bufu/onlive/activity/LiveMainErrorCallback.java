/*
 * Reports a failed request to LiveMainActivity.access$9100, passing the activity and position
 * captured at creation together with the error code and message received.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.http.OnRequestFailListener;

final class LiveMainErrorCallback implements OnRequestFailListener {
    private final LiveMainActivity activity;
    /**
     * Fixed when create is called, so each failure reports the position its request was issued
     * for, not any later one.
     */
    private final int position;

    private LiveMainErrorCallback(LiveMainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public static OnRequestFailListener create(LiveMainActivity activity, int position) {
        return new LiveMainErrorCallback(activity, position);
    }

    @Override
    public void onError(int error, String msg) {
        LiveMainActivity.access$9100(activity, position, error, msg);
    }
}
