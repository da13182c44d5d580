package com.dalvotix.bufu.activity;

import android.view.View;

/**
 * View click handler bound to one VideoSpecialActivity; the back click closes it
 * (dismissOrFinish).
 */
final class VideoSpecialClickListener implements View.OnClickListener {
    private final VideoSpecialActivity activity;

    private VideoSpecialClickListener(VideoSpecialActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(VideoSpecialActivity activity) {
        return new VideoSpecialClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.dismissOrFinish();
    }
}
