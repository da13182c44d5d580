package com.dalvotix.bufu.space.activity;

import android.content.Intent;
import android.view.View;

import com.dalvotix.bufu.onlive.activity.LaunchLiveActivity;

/**
 * The "去直播" button of MyspaceLiveActivity's empty page: opens the screen that starts a live.
 */
final class ThrowPaperClickListener implements View.OnClickListener {
    private final MyspaceLiveActivity activity;

    ThrowPaperClickListener(MyspaceLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LaunchLiveActivity.class));
    }
}
