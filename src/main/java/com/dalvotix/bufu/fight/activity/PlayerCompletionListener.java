package com.dalvotix.bufu.fight.activity;

import android.media.MediaPlayer;

/**
 * The work played to its end: the screen goes back to its stopped state.
 */
final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    private final FightUploadActivity activity;

    PlayerCompletionListener(FightUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.stopPlayback();
        activity.videoView.releaseTime();
    }
}
