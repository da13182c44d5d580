package com.dalvotix.bufu.election.activity;

import android.view.View;

import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * When the header video's surface goes away the player is stopped and the play button comes back,
 * so playback can start again from the beginning.
 */
final class PlayerDestroyedListener implements TextureVideoView.OnSTDestroyedListener {
    private final ElectionHomeActivity activity;

    PlayerDestroyedListener(ElectionHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSTDestroed() {
        if (activity.fightController != null) {
            activity.fightController.setState(0);
            activity.fightController.pause();
        }
        activity.playButton.setVisibility(View.VISIBLE);
        activity.downloadProgress.setVisibility(View.GONE);
        activity.playSeekBar.setProgress(0);
    }
}
