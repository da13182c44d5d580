package com.dalvotix.bufu.election.activity;

import android.widget.RadioGroup;

import com.dalvotix.bufu.R;

/**
 * The room tabs: the rank tab shows the rank fragment, any other tab the video fragment.
 */
final class RoomChoiceListener implements RadioGroup.OnCheckedChangeListener {
    private final ElectionRoomActivity activity;

    RoomChoiceListener(ElectionRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.room_rank) {
            activity.switchFragment(activity.rankFragment);
        } else {
            activity.switchFragment(activity.videoFragment);
        }
    }
}
