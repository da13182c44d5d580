/*
 * Hooks a VideoPlayerView into activity teardown as a BaseActivity.DestroyCallback; onDestroy
 * calls the static VideoPlayerView.handleDestroy with the player given to create.
 */
package com.dalvotix.bufu.component;

import com.dalvotix.bufu.activity.BaseActivity;

final class VideoPlayerViewBackListener implements BaseActivity.DestroyCallback {

    private final VideoPlayerView player;

    private VideoPlayerViewBackListener(VideoPlayerView player) {
        this.player = player;
    }

    public static BaseActivity.DestroyCallback create(VideoPlayerView player) {
        return new VideoPlayerViewBackListener(player);
    }

    @Override
    public void onDestroy() {
        VideoPlayerView.handleDestroy(player);
    }

}
