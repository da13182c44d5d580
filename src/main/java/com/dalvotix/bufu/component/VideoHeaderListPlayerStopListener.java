/*
 * Adapter that lets a VideoHeaderList receive VideoPlayerView double clicks; each
 * onVideoDoubleClicked passes the owner to access$5800.
 */
package com.dalvotix.bufu.component;

/**
 * Invokes VideoHeaderList.access$5800(owner).
 */
final class VideoHeaderListPlayerStopListener implements VideoPlayerView.DoubleClickListener {

    private final VideoHeaderList owner;

    /**
     * Only wrap creates instances.
     */
    private VideoHeaderListPlayerStopListener(VideoHeaderList owner) {
        this.owner = owner;
    }

    public static VideoPlayerView.DoubleClickListener wrap(VideoHeaderList owner) {
        return new VideoHeaderListPlayerStopListener(owner);
    }

    @Override
    public void onVideoDoubleClicked() {
        VideoHeaderList.access$5800(owner);
    }
}
