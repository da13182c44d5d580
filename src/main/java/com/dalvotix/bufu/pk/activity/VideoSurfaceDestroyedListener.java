/*
 * When the video surface is destroyed, stops playback, calls releaseTime, sets the state to idle
 * and shows the cover. After that a tap on the video area does not resume, and the cover stays
 * until frames play again.
 */
package com.dalvotix.bufu.pk.activity;

import android.view.View;

import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * 画面销毁：停止播放，露出封面
 */
final class VideoSurfaceDestroyedListener implements TextureVideoView.OnSTDestroyedListener {
    private final PkDetailVideoPlayActivity activity;

    VideoSurfaceDestroyedListener(PkDetailVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSTDestroed() {
        activity.videoView.stopPlayback();
        activity.videoView.releaseTime();
        activity.currentState = PkDetailVideoPlayActivity.STATE_IDLE;
        activity.imageView.setVisibility(View.VISIBLE);
    }
}
