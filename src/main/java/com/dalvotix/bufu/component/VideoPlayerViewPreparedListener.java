/*
 * Forwards MediaPlayer's prepared event to VideoPlayerView: create binds one player, and
 * onPrepared calls the static handlePrepared with it and the ready MediaPlayer.
 */
package com.dalvotix.bufu.component;

import android.media.MediaPlayer;

final class VideoPlayerViewPreparedListener implements MediaPlayer.OnPreparedListener {

    private final VideoPlayerView player;

    private VideoPlayerViewPreparedListener(VideoPlayerView player) {
        this.player = player;
    }

    public static MediaPlayer.OnPreparedListener create(VideoPlayerView player) {
        return new VideoPlayerViewPreparedListener(player);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        VideoPlayerView.handlePrepared(player, mp);
    }

}
