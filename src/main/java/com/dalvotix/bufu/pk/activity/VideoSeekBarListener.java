/*
 * Shares isSeeking with VideoProgressRunnable: while it is set, the runnable stops moving the bar,
 * so a drag is not overwritten.
 */
package com.dalvotix.bufu.pk.activity;

import android.widget.SeekBar;

/**
 * 拖动进度条：拖动期间不更新进度，松手后跳到对应位置（进度条为0~100）
 */
final class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final PkDetailVideoPlayActivity activity;

    VideoSeekBarListener(PkDetailVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.progress = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.isSeeking = false;
        int duration = activity.videoView.getDuration();
        if (duration > 0) {
            // Maps the bar position back to milliseconds. Example: progress 25 of max 100 on a
            // 180000 ms video seeks to 45000.
            activity.videoView.seekTo(seekBar.getProgress() * duration / seekBar.getMax());
        }
    }
}
