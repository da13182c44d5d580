/*
 * The listener ignores which view was clicked, so every click calls downloadMedia on the bound
 * activity. Only create can build one, because the constructor is private.
 */
package com.dalvotix.bufu.activity;

import android.view.View;

/**
 * View click handler bound to one VideoSpecialActivity; saves its video
 * (downloadMedia).
 */
final class VideoSpecialDownloadClickListener implements View.OnClickListener {
    private final VideoSpecialActivity activity;

    private VideoSpecialDownloadClickListener(VideoSpecialActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(VideoSpecialActivity activity) {
        return new VideoSpecialDownloadClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.downloadMedia();
    }
}
