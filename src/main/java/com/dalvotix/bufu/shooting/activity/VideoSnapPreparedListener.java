/*
 * MediaPlayer.OnPreparedListener for VideoSnapActivity. When a MediaPlayer reports it is prepared,
 * the player and the activity captured by create() go to the static access$7600.
 */
package com.dalvotix.bufu.shooting.activity;

import android.media.MediaPlayer;

final class VideoSnapPreparedListener implements MediaPlayer.OnPreparedListener {
    private final VideoSnapActivity activity;

    private VideoSnapPreparedListener(VideoSnapActivity activity) {
        this.activity = activity;
    }

    public static MediaPlayer.OnPreparedListener create(VideoSnapActivity activity) {
        return new VideoSnapPreparedListener(activity);
    }

    @java.lang.Override
    public void onPrepared(MediaPlayer player) {
        VideoSnapActivity.access$7600(activity, player);
    }
}
