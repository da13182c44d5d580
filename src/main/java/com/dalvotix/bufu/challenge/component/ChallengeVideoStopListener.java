/*
 * Adapts the TextureVideoView OnStUpdatedListener callback for one ChallengeVideoController by
 * turning each onStUpdated call into a call to ChallengeVideoController.onVideoStop.
 */
package com.dalvotix.bufu.challenge.component;

import com.dalvotix.bufu.widget.TextureVideoView;

final class ChallengeVideoStopListener implements TextureVideoView.OnStUpdatedListener {
    private final ChallengeVideoController controller;

    private ChallengeVideoStopListener(ChallengeVideoController controller) {
        this.controller = controller;
    }

    /**
     * Each call builds a new listener tied to the controller it is given.
     */
    public static TextureVideoView.OnStUpdatedListener create(ChallengeVideoController controller) {
        return new ChallengeVideoStopListener(controller);
    }

    @Override
    public void onStUpdated() {
        ChallengeVideoController.onVideoStop(controller);
    }
}
