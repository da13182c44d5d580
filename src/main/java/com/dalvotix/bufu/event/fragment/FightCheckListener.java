package com.dalvotix.bufu.event.fragment;

import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.tools.ActivityInfoLauncher;
import com.dalvotix.bufu.tools.UserCheckHelper;

/**
 * Once the user check for the event has passed, opens the recorder with the event's id, so the
 * new video joins the event.
 */
final class FightCheckListener implements UserCheckHelper.CheckListener {
    private final EventVideoFragment fragment;

    FightCheckListener(EventVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChecked() {
        MediaIntentDataBean data = new MediaIntentDataBean();
        data.setFightId(fragment.activityId);
        ActivityInfoLauncher.startRecordVideo(fragment.getActivity(), data);
    }
}
