/*
 * Hooks a VideoHeaderPlay into activity teardown as a BaseActivity.DestroyCallback; onDestroy
 * calls the static VideoHeaderPlay.handleDestroy with the player given to create.
 */
package com.dalvotix.bufu.component;

import com.dalvotix.bufu.activity.BaseActivity;

final class VideoHeaderPlayBackListener implements BaseActivity.DestroyCallback {

    private final VideoHeaderPlay player;

    private VideoHeaderPlayBackListener(VideoHeaderPlay player) {
        this.player = player;
    }

    public static BaseActivity.DestroyCallback create(VideoHeaderPlay player) {
        return new VideoHeaderPlayBackListener(player);
    }

    @Override
    public void onDestroy() {
        VideoHeaderPlay.handleDestroy(player);
    }

}
