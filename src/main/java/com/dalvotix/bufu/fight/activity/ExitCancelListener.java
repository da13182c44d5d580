package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * Playback failed: the user is told and the player goes back to its stopped state.
 */
final class ExitCancelListener implements TextureVideoView.OnVideoErrorListener {
    private final FightGameActivity activity;

    ExitCancelListener(FightGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoError() {
        ToastHelper.showShort("视频播放错误，请稍后再试！");
        activity.resetPlayer();
    }
}
