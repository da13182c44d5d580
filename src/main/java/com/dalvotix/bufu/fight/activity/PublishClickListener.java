package com.dalvotix.bufu.fight.activity;

import android.widget.SeekBar;

/**
 * Dragging the seek bar moves the video, whose progress is a percentage of its duration. Nothing
 * moves before the video is prepared or during an advert.
 */
final class PublishClickListener implements SeekBar.OnSeekBarChangeListener {
    private final FightGameActivity activity;

    PublishClickListener(FightGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && activity.videoPrepared && !activity.hasAdvert() && activity.videoView.canSeekForward()) {
            activity.videoView.seekTo((int) (progress * activity.videoView.getDuration() / 100.0));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
