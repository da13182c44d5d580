/*
 * The clicked view is not passed on, so setting the same listener on several views gives the same
 * effect. The private constructor leaves create as the only way to bind an activity.
 */
package com.dalvotix.bufu.activity;

import android.view.View;

/**
 * View click handler bound to one VideoSpecialActivity; opens its comments
 * (showCommentDialog).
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
        activity.showCommentDialog();
    }
}
