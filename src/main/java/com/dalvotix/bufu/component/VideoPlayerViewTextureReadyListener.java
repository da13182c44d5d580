/*
 * Forwards TextureVideoView's onStUpdated event to the static VideoPlayerView.handleTextureReady
 * for the player given to create; no event data is passed along.
 */
package com.dalvotix.bufu.component;

import com.dalvotix.bufu.widget.TextureVideoView;

final class VideoPlayerViewTextureReadyListener implements TextureVideoView.OnStUpdatedListener {

    private final VideoPlayerView player;

    private VideoPlayerViewTextureReadyListener(VideoPlayerView player) {
        this.player = player;
    }

    public static TextureVideoView.OnStUpdatedListener create(VideoPlayerView player) {
        return new VideoPlayerViewTextureReadyListener(player);
    }

    @Override
    public void onStUpdated() {
        VideoPlayerView.handleTextureReady(player);
    }

}
