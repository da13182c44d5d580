/*
 * Forwards MediaPlayer completion to VideoPlayerView: create binds one player, and each
 * onCompletion calls the static handleCompletion with that player and the finished MediaPlayer.
 */
package com.dalvotix.bufu.component;

import android.media.MediaPlayer;

final class VideoPlayerViewCompletionListener implements MediaPlayer.OnCompletionListener {

    private final VideoPlayerView player;

    private VideoPlayerViewCompletionListener(VideoPlayerView player) {
        this.player = player;
    }

    public static MediaPlayer.OnCompletionListener create(VideoPlayerView player) {
        return new VideoPlayerViewCompletionListener(player);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        VideoPlayerView.handleCompletion(player, mp);
    }

}
