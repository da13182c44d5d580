package com.dalvotix.bufu.widget;

import android.view.View;

/**
 * A tap on the attached video's thumbnail takes the video off the post and opens the camera panel
 * again.
 */
final class VideoImageClickListener implements View.OnClickListener {
    private final ReleaseChoiceView view;

    VideoImageClickListener(ReleaseChoiceView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.videoInfo = null;
        view.videoViewSign.setVisibility(View.GONE);
        view.hideVideo();
        view.showCamera();
    }
}
