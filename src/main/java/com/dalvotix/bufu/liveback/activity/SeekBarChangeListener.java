package com.dalvotix.bufu.liveback.activity;

import android.widget.SeekBar;

/**
 * While the user drags the bar, playback stops moving it (isSeeking); on release the video jumps
 * to the chosen position.
 */
final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final PlaybackActivity activity;

    SeekBarChangeListener(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.isSeeking = false;
        activity.videoView.seekTo(seekBar.getProgress());
        activity.updateProgress(seekBar.getProgress());
    }
}
