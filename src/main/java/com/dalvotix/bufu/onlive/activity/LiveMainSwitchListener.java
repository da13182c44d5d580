/*
 * Passes each SwitchCallback bean straight to applySwitchBean on the LiveMainActivity captured by
 * create, so the activity alone decides what a switch changes; nothing is filtered here.
 */
package com.dalvotix.bufu.onlive.activity;

import com.dalvotix.bufu.onlive.bean.LiveSwitchBean;
import com.dalvotix.bufu.onlive.listener.SwitchCallback;

final class LiveMainSwitchListener implements SwitchCallback{
    private final LiveMainActivity activity;
    private LiveMainSwitchListener(LiveMainActivity activity) {
        this.activity = activity;
    }
    public static SwitchCallback create(LiveMainActivity activity) {
        return new LiveMainSwitchListener(activity);
    }

    @Override
    public void onSwitch(LiveSwitchBean bean) {
        activity.applySwitchBean(bean);
    }

}
