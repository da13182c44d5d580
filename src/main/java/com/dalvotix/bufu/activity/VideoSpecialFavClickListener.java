/*
 * The clicked view is dropped, so each tap makes exactly one supportMedia call on the activity
 * captured by create, whatever view carries the listener.
 */
package com.dalvotix.bufu.activity;

import android.view.View;

/**
 * View click handler bound to one VideoSpecialActivity; likes its video
 * (supportMedia).
 */
final class VideoSpecialFavClickListener implements View.OnClickListener {
    private final VideoSpecialActivity activity;

    private VideoSpecialFavClickListener(VideoSpecialActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(VideoSpecialActivity activity) {
        return new VideoSpecialFavClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.supportMedia();
    }
}
