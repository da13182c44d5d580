/*
 * Adapter that lets a VideoHeaderPlay receive VideoPlayerView state changes; each state int is
 * passed unchanged, with the owner, to access$6900.
 */
package com.dalvotix.bufu.component;

/**
 * Invokes VideoHeaderPlay.access$6900(owner, state).
 */
final class VideoHeaderPlayProgressListener2 implements VideoPlayerView.VideoChangeListener {

    private final VideoHeaderPlay owner;

    /**
     * Only wrap creates instances.
     */
    private VideoHeaderPlayProgressListener2(VideoHeaderPlay owner) {
        this.owner = owner;
    }

    public static VideoPlayerView.VideoChangeListener wrap(VideoHeaderPlay owner) {
        return new VideoHeaderPlayProgressListener2(owner);
    }

    @Override
    public void onVideoStateChanged(int state) {
        VideoHeaderPlay.access$6900(owner, state);
    }
}
