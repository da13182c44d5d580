/*
 * Binds a MediaPlayer completion event to a given ChallengeVideoController by passing both the
 * controller and the player to the static ChallengeVideoController.onVideoCompletion.
 */
package com.dalvotix.bufu.challenge.component;

import android.media.MediaPlayer;

final class ChallengeVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * The controller is fixed at creation, so each controller needs its own listener.
     */
    private final ChallengeVideoController controller;

    private ChallengeVideoCompletionListener(ChallengeVideoController controller) {
        this.controller = controller;
    }

    public static MediaPlayer.OnCompletionListener create(ChallengeVideoController controller) {
        return new ChallengeVideoCompletionListener(controller);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        ChallengeVideoController.onVideoCompletion(controller, mp);
    }
}
