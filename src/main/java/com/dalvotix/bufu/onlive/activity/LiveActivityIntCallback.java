/*
 * Routes a SelectCallback selection to LiveActivity.handleSelected together with the activity
 * captured at creation, passing the index through unchanged.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.onlive.listener.SelectCallback;

final class LiveActivityIntCallback implements SelectCallback{
    private final LiveActivity activity;
    private LiveActivityIntCallback(LiveActivity activity) {
        this.activity = activity;
    }
    public static SelectCallback create(LiveActivity activity) {
        return new LiveActivityIntCallback(activity);
    }

    @Override
    public void onSelected(int index) {
        LiveActivity.handleSelected(activity, index);
    }

}
