package com.dalvotix.bufu.component;

import android.widget.ProgressBar;

import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * 播放进度条的更新（见VideoProgressController）；startLoading/stopLoading即开始/停止更新。
 */
public class VideoPlayerHelper extends VideoProgressController {

    public VideoPlayerHelper(TextureVideoView videoView, ProgressBar progressBar) {
        super(videoView, progressBar);
    }

    public void startLoading() {
        start();
    }

    public void stopLoading() {
        stop();
    }
}
