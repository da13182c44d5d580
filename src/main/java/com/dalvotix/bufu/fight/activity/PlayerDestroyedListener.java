package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * The surface went away: the screen goes back to its stopped state and the player's timer is released.
 */
final class PlayerDestroyedListener implements TextureVideoView.OnSTDestroyedListener {
    private final FightUploadActivity activity;

    PlayerDestroyedListener(FightUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSTDestroed() {
        activity.stopPlayback();
        activity.videoView.releaseTime();
    }
}
