package com.dalvotix.bufu.activity;

import android.view.View;

/**
 * Though a view click handler, it forwards the clicked view to the activity's
 * lambda$onBackPressed$7.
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
        activity.lambda$onBackPressed$7(v);
    }
}
