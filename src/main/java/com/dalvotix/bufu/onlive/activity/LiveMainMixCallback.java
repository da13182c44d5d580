/*
 * Passes each LiveMixBean from a MixCallback change, unchanged, to LiveMainActivity.access$8700
 * together with the LiveMainActivity captured at creation.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.onlive.bean.LiveMixBean;
import com.dalvotix.bufu.onlive.listener.MixCallback;

final class LiveMainMixCallback implements MixCallback {
    private final LiveMainActivity activity;

    private LiveMainMixCallback(LiveMainActivity activity) {
        this.activity = activity;
    }

    public static MixCallback create(LiveMainActivity activity) {
        return new LiveMainMixCallback(activity);
    }

    @Override
    public void onMixChanged(LiveMixBean bean) {
        LiveMainActivity.access$8700(activity, bean);
    }
}
