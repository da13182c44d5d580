package com.dalvotix.bufu.fight.activity;

import android.view.View;

import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * Once prepared, the first frames hide the cover and the spinner, and the seek bar follows the
 * position as a percentage.
 */
final class PlayerUpdatedListener implements TextureVideoView.OnSTUpdatedListener {
    private final FightUploadActivity activity;

    PlayerUpdatedListener(FightUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSTUpdated(long currentTime, long totalTime) {
        if (!activity.playing || totalTime <= 0) {
            return;
        }
        activity.defaultImage.setVisibility(View.GONE);
        activity.downloadProgress.setVisibility(View.GONE);
        activity.seekBar.setMax(100);
        activity.seekBar.setProgress((int) (Math.max(currentTime, 1) * 100 / totalTime));
    }
}
