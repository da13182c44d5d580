/*
 * Binds the MediaPlayer prepared event to one ChallengeVideoController by handing the controller
 * and the ready player to the static ChallengeVideoController.onVideoPrepared.
 */
package com.dalvotix.bufu.challenge.component;

import android.media.MediaPlayer;

final class ChallengeVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private final ChallengeVideoController controller;

    private ChallengeVideoPreparedListener(ChallengeVideoController controller) {
        this.controller = controller;
    }

    /**
     * The factory returns the interface type, so callers only see a
     * MediaPlayer.OnPreparedListener.
     */
    public static MediaPlayer.OnPreparedListener create(ChallengeVideoController controller) {
        return new ChallengeVideoPreparedListener(controller);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        ChallengeVideoController.onVideoPrepared(controller, mp);
    }
}
