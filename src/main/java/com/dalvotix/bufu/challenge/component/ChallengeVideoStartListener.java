/*
 * Connects a TextureVideoView start notification to one ChallengeVideoController by calling the
 * static ChallengeVideoController.onVideoStart with the controller.
 */
package com.dalvotix.bufu.challenge.component;

import com.dalvotix.bufu.widget.TextureVideoView;

final class ChallengeVideoStartListener implements TextureVideoView.OnStartListener {
    private final ChallengeVideoController controller;

    private ChallengeVideoStartListener(ChallengeVideoController controller) {
        this.controller = controller;
    }

    /**
     * Each call builds a new listener tied to the controller it is given.
     */
    public static TextureVideoView.OnStartListener create(ChallengeVideoController controller) {
        return new ChallengeVideoStartListener(controller);
    }

    @Override
    public void onStart() {
        ChallengeVideoController.onVideoStart(controller);
    }
}
