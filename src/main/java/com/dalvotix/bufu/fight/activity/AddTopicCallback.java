package com.dalvotix.bufu.fight.activity;

import android.view.View;

import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * Once prepared, the first frames hide the cover and the spinner, and the seek bar follows the
 * position as a percentage.
 */
final class AddTopicCallback implements TextureVideoView.OnSTUpdatedListener {
    private final FightGameActivity activity;

    AddTopicCallback(FightGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSTUpdated(long currentTime, long totalTime) {
        if (!activity.videoPrepared || totalTime <= 0) {
            return;
        }
        if (activity.defaultImage.getVisibility() != View.GONE) {
            activity.defaultImage.setVisibility(View.GONE);
        }
        if (activity.progressBar.getVisibility() == View.VISIBLE) {
            activity.progressBar.setVisibility(View.GONE);
        }
        activity.seekBar.setMax(100);
        activity.seekBar.setProgress((int) (Math.max(currentTime, 1) * 100 / totalTime));
    }
}
