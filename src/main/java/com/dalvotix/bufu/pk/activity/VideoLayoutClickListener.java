/*
 * Toggles playback when the video area of PkDetailVideoPlayActivity is tapped, and keeps
 * currentState in step with the video view.
 */
package com.dalvotix.bufu.pk.activity;

import android.view.View;

/**
 * 点视频区域：播放中则暂停，暂停中则继续播放
 */
final class VideoLayoutClickListener implements View.OnClickListener {
    private final PkDetailVideoPlayActivity activity;

    VideoLayoutClickListener(PkDetailVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.currentState = PkDetailVideoPlayActivity.STATE_PAUSED;
        } else if (activity.currentState == PkDetailVideoPlayActivity.STATE_PAUSED) {
            activity.videoView.start();
            activity.currentState = PkDetailVideoPlayActivity.STATE_PLAYING;
        }
    }
}
