package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * Playback failed: the screen goes back to its stopped state and the player's timer is released.
 */
final class PlayerErrorListener implements TextureVideoView.OnVideoErrorListener {
    private final FightUploadActivity activity;

    PlayerErrorListener(FightUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoError() {
        activity.stopPlayback();
        activity.videoView.releaseTime();
    }
}
