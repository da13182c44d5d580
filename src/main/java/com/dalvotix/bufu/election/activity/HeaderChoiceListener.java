package com.dalvotix.bufu.election.activity;

import android.widget.RadioGroup;

/**
 * The header tab pair: checks the same tab in the floating pair, then switches the list.
 */
final class HeaderChoiceListener implements RadioGroup.OnCheckedChangeListener {
    private final ElectionHomeActivity activity;

    HeaderChoiceListener(ElectionHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == activity.videoRadio.getId()) {
            activity.hideVideoRadio.setChecked(true);
        } else if (checkedId == activity.topicRadio.getId()) {
            activity.hideTopicRadio.setChecked(true);
        }
        activity.switchTab(checkedId);
    }
}
