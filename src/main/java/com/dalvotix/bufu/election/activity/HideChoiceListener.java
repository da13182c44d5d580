package com.dalvotix.bufu.election.activity;

import android.widget.RadioGroup;

/**
 * The floating tab pair: checks the same tab in the header pair, then switches the list.
 */
final class HideChoiceListener implements RadioGroup.OnCheckedChangeListener {
    private final ElectionHomeActivity activity;

    HideChoiceListener(ElectionHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == activity.hideVideoRadio.getId()) {
            activity.videoRadio.setChecked(true);
        } else if (checkedId == activity.hideTopicRadio.getId()) {
            activity.topicRadio.setChecked(true);
        }
        activity.switchTab(checkedId);
    }
}
