/*
 * Bridges DevelopGraduallyView shrink events to VideoHeaderPlay: each onShrinkChanged value is
 * passed unchanged, with the player bound by create, to the static handleShrinkProgress.
 */
package com.dalvotix.bufu.component;

final class VideoHeaderPlaySeekListener implements DevelopGraduallyView.OnDevelopShrinkListener {

    private final VideoHeaderPlay player;

    private VideoHeaderPlaySeekListener(VideoHeaderPlay player) {
        this.player = player;
    }

    public static DevelopGraduallyView.OnDevelopShrinkListener create(VideoHeaderPlay player) {
        return new VideoHeaderPlaySeekListener(player);
    }

    @Override
    public void onShrinkChanged(int value) {
        VideoHeaderPlay.handleShrinkProgress(player, value);
    }

}
