/*
 * Forwards MediaPlayer errors to VideoPlayerView; onError returns the static handleError result
 * unchanged, and MediaPlayer reads that boolean as whether the error was handled.
 */
package com.dalvotix.bufu.component;

import android.media.MediaPlayer;

final class VideoPlayerViewErrorListener implements MediaPlayer.OnErrorListener {

    private final VideoPlayerView player;

    private VideoPlayerViewErrorListener(VideoPlayerView player) {
        this.player = player;
    }

    public static MediaPlayer.OnErrorListener create(VideoPlayerView player) {
        return new VideoPlayerViewErrorListener(player);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return VideoPlayerView.handleError(player, mp, what, extra);
    }

}
