/*
 * Adapter that lets a VideoHeaderPlay receive VideoPlayerView single clicks; each onVideoClicked
 * passes the owner to access$6800.
 */
package com.dalvotix.bufu.component;

/**
 * Invokes VideoHeaderPlay.access$6800(owner).
 */
final class VideoHeaderPlayPauseListener implements VideoPlayerView.ClickListener {

    private final VideoHeaderPlay owner;

    /**
     * Only wrap creates instances.
     */
    private VideoHeaderPlayPauseListener(VideoHeaderPlay owner) {
        this.owner = owner;
    }

    public static VideoPlayerView.ClickListener wrap(VideoHeaderPlay owner) {
        return new VideoHeaderPlayPauseListener(owner);
    }

    @Override
    public void onVideoClicked() {
        VideoHeaderPlay.access$6800(owner);
    }
}
