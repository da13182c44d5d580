/*
 * Adapter that lets an AutoHider report to a VideoHeaderPlay. AutoHider calls it on every
 * setVisible, even when visibility is unchanged, so access$6700 can receive repeats.
 */
package com.dalvotix.bufu.component;

/**
 * Invokes VideoHeaderPlay.access$6700(owner, visible).
 */
final class VideoHeaderPlayVisibilityListener implements AutoHider.VisibilityListener {

    private final VideoHeaderPlay owner;

    private VideoHeaderPlayVisibilityListener(VideoHeaderPlay owner) {
        this.owner = owner;
    }

    public static AutoHider.VisibilityListener wrap(VideoHeaderPlay owner) {
        return new VideoHeaderPlayVisibilityListener(owner);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        VideoHeaderPlay.access$6700(owner, visible);
    }
}
