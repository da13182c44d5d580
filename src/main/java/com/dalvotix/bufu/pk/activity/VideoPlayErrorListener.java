/*
 * On a playback error, sets PkDetailVideoPlayActivity to idle, hides the loading spinner and shows
 * the cover again. Because the state is idle, a later tap on the video area will not resume
 * playback.
 */
package com.dalvotix.bufu.pk.activity;

import android.view.View;

import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * 播放出错：提示并露出封面
 */
final class VideoPlayErrorListener implements TextureVideoView.OnVideoErrorListener {
    private final PkDetailVideoPlayActivity activity;

    VideoPlayErrorListener(PkDetailVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoError() {
        activity.currentState = PkDetailVideoPlayActivity.STATE_IDLE;
        activity.downloadProgress.setVisibility(View.GONE);
        activity.imageView.setVisibility(View.VISIBLE);
        ToastHelper.showShort("视频播放失败");
    }
}
