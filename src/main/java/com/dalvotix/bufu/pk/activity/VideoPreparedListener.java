/*
 * When the video is ready, hides the loading progress and either starts playback, if isAutoPlay is
 * set, or marks the video paused. The paused state lets the next tap in VideoLayoutClickListener
 * start it.
 */
package com.dalvotix.bufu.pk.activity;

import android.view.View;

import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * 视频准备好：自动播放时开始播放，收起加载进度
 */
final class VideoPreparedListener implements TextureVideoView.OnPreparedListener {
    private final PkDetailVideoPlayActivity activity;

    VideoPreparedListener(PkDetailVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        activity.downloadProgress.setVisibility(View.GONE);
        if (activity.isAutoPlay) {
            activity.videoView.start();
            activity.currentState = PkDetailVideoPlayActivity.STATE_PLAYING;
        } else {
            activity.currentState = PkDetailVideoPlayActivity.STATE_PAUSED;
        }
    }
}
