/*
 * Bridges DevelopGraduallyView change events to VideoHeaderPlay: each onDevelopChanged value is
 * passed unchanged, with the player given to create, to the static handleProgress.
 */
package com.dalvotix.bufu.component;

final class VideoHeaderPlayProgressListener implements DevelopGraduallyView.OnDevelopChangeListener {

    private final VideoHeaderPlay player;

    private VideoHeaderPlayProgressListener(VideoHeaderPlay player) {
        this.player = player;
    }

    public static DevelopGraduallyView.OnDevelopChangeListener create(VideoHeaderPlay player) {
        return new VideoHeaderPlayProgressListener(player);
    }

    @Override
    public void onDevelopChanged(int value) {
        VideoHeaderPlay.handleProgress(player, value);
    }

}
