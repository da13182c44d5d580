/*
 * Routes MediaPlayer error callbacks for one ChallengeVideoController to the static
 * ChallengeVideoController.onVideoError, passing the controller, the player and both error codes.
 */
package com.dalvotix.bufu.challenge.component;

import android.media.MediaPlayer;

final class ChallengeVideoErrorListener implements MediaPlayer.OnErrorListener {
    private final ChallengeVideoController controller;

    private ChallengeVideoErrorListener(ChallengeVideoController controller) {
        this.controller = controller;
    }

    public static MediaPlayer.OnErrorListener create(ChallengeVideoController controller) {
        return new ChallengeVideoErrorListener(controller);
    }


    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The controller's result is returned to MediaPlayer, where true marks the error as
        // handled and false makes the player go on to call its completion listener.
        return ChallengeVideoController.onVideoError(controller, mp, what, extra);
    }
}
