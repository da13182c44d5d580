package com.dalvotix.bufu.event.activity;

import android.widget.RadioGroup;

import com.dalvotix.bufu.R;

/**
 * Tab bar of the event screen: the rank and explanation buttons show their fragments, any other
 * button shows the video list.
 */
final class EventTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final EventActivity activity;

    EventTabCheckListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.event_rank:
                activity.switchFragment(activity.rankFragment);
                break;
            case R.id.event_explain:
                activity.switchFragment(activity.explainFragment);
                break;
            default:
                activity.switchFragment(activity.videoFragment);
                break;
        }
    }
}
