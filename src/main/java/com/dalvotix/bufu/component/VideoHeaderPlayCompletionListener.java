/*
 * Forwards MediaPlayer completion to VideoHeaderPlay: create binds one player view, and each
 * onCompletion calls the static handleCompletion with that view and the finished MediaPlayer.
 */
package com.dalvotix.bufu.component;

import android.media.MediaPlayer;

final class VideoHeaderPlayCompletionListener implements MediaPlayer.OnCompletionListener {

    private final VideoHeaderPlay player;

    private VideoHeaderPlayCompletionListener(VideoHeaderPlay player) {
        this.player = player;
    }

    public static MediaPlayer.OnCompletionListener create(VideoHeaderPlay player) {
        return new VideoHeaderPlayCompletionListener(player);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        VideoHeaderPlay.handleCompletion(player, mp);
    }

}
