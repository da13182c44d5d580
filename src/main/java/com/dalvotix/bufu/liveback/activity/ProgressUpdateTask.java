package com.dalvotix.bufu.liveback.activity;

/**
 * Moves the time text and the bar along with playback, twice a second, for as long as the
 * activity lives; onDestroy removes it from the handler.
 */
final class ProgressUpdateTask implements Runnable {
    private static final long INTERVAL_MS = 500L;

    private final PlaybackActivity activity;

    ProgressUpdateTask(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.videoView.isPlaying()) {
            activity.updateProgress(activity.videoView.getCurrentPosition());
        }
        // removeCallbacks first, so that a second post on a new preparation keeps one loop only.
        activity.handler.removeCallbacks(this);
        activity.handler.postDelayed(this, INTERVAL_MS);
    }
}
