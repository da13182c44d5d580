/*
 * Stops playback of the bound VideoPlayerView when its TextureVideoView reports the texture
 * destroyed, calling the instance method stopPlayback directly rather than a static handler.
 */
package com.dalvotix.bufu.component;

import com.dalvotix.bufu.widget.TextureVideoView;

final class VideoPlayerViewTexturePlaybackListener implements TextureVideoView.OnTextureDestroyedListener {

    private final VideoPlayerView player;

    private VideoPlayerViewTexturePlaybackListener(VideoPlayerView player) {
        this.player = player;
    }

    public static TextureVideoView.OnTextureDestroyedListener create(VideoPlayerView player) {
        return new VideoPlayerViewTexturePlaybackListener(player);
    }

    @Override
    public void onTextureDestroyed() {
        player.stopPlayback();
    }

}
