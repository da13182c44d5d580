/*
 * Posts itself again on the activity's handler on every run, stopping only once the activity is
 * finishing.
 */
package com.dalvotix.bufu.pk.activity;

/**
 * 每500毫秒按播放位置更新进度条（0~100），拖动时不更新
 */
final class VideoProgressRunnable implements Runnable {
    private static final long INTERVAL = 500;
    private final PkDetailVideoPlayActivity activity;

    VideoProgressRunnable(PkDetailVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        int duration = activity.videoView.getDuration();
        if (!activity.isSeeking && duration > 0 && activity.videoView.isPlaying()) {
            // The percent is worked out in long. Example: position 45000 of 180000 ms gives
            // 4500000 / 180000 = 25.
            activity.progress = (int) ((long) activity.videoView.getCurrentPosition() * 100 / duration);
            activity.seekBar.setMax(100);
            activity.seekBar.setProgress(activity.progress);
        }
        activity.handler.postDelayed(this, INTERVAL);
    }
}
