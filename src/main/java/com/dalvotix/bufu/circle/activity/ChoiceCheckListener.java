/*
 * Maps the checked radio id to the fragment the activity shows, through switchFragment.
 */
package com.dalvotix.bufu.circle.activity;

import android.widget.RadioGroup;

import com.dalvotix.bufu.R;

/**
 * 圈子标签切换：话题、排行，其余为帖子
 */
final class ChoiceCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final CircleActivity activity;

    ChoiceCheckListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.circle_topic) {
            activity.switchFragment(activity.topicFragment);
        } else if (checkedId == R.id.circle_rank) {
            activity.switchFragment(activity.rankFragment);
        } else {
            activity.switchFragment(activity.postFragment);
        }
    }
}
