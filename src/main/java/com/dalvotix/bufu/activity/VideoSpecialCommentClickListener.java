package com.dalvotix.bufu.activity;

import android.view.View;

/**
 * View click handler bound to one VideoSpecialActivity; forwards the clicked view to
 * lambda$null$5.
 */
final class VideoSpecialCommentClickListener implements View.OnClickListener {
    private final VideoSpecialActivity activity;

    private VideoSpecialCommentClickListener(VideoSpecialActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(VideoSpecialActivity activity) {
        return new VideoSpecialCommentClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.lambda$null$5(v);
    }
}
