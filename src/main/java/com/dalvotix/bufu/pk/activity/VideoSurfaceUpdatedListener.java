/*
 * Hides the cover and the loading progress once frames update while the video is playing.
 */
package com.dalvotix.bufu.pk.activity;

import android.graphics.SurfaceTexture;
import android.view.View;

import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * 画面开始更新（已在播放）：收起封面和加载进度
 */
final class VideoSurfaceUpdatedListener implements TextureVideoView.OnSTUpdatedListener {
    private final PkDetailVideoPlayActivity activity;

    VideoSurfaceUpdatedListener(PkDetailVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSTUpdated(SurfaceTexture surface) {
        // Checking that the cover is visible makes later updates skip this. Requiring isPlaying
        // keeps the cover up while the video is prepared but paused.
        if (activity.imageView.getVisibility() == View.VISIBLE && activity.videoView.isPlaying()) {
            activity.imageView.setVisibility(View.GONE);
            activity.downloadProgress.setVisibility(View.GONE);
        }
    }
}
