package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * The work is prepared: progress may now follow playback.
 */
final class PlayerPreparedListener implements TextureVideoView.OnPreparedListener {
    private final FightUploadActivity activity;

    PlayerPreparedListener(FightUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        activity.playing = true;
    }
}
