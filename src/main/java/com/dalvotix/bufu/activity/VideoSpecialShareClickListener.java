package com.dalvotix.bufu.activity;

import android.view.View;

/**
 * View click handler bound to one VideoSpecialActivity; opens its share dialog
 * (showShareDialog).
 */
final class VideoSpecialShareClickListener implements View.OnClickListener {
    private final VideoSpecialActivity activity;

    private VideoSpecialShareClickListener(VideoSpecialActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(VideoSpecialActivity activity) {
        return new VideoSpecialShareClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog();
    }
}
