package com.dalvotix.bufu.fragment;

import com.dalvotix.bufu.adapter.VideoListAdapter2;
import com.dalvotix.bufu.bean.ViewHolderVideo;

/**
 * Keeps one video playing at a time in the followed videos list: a row that starts playing stops
 * the row playing before it; a paused row stays the current one.
 */
final class VideoAdapterCallback implements VideoListAdapter2.ItemClickListener {
    private final CareVideoFragment fragment;

    VideoAdapterCallback(CareVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoPlay(int position, ViewHolderVideo holder) {
        if (position != fragment.playingPosition) {
            fragment.stopVideo();
            holder.content.play();
            fragment.currentHolder = holder;
            fragment.playingPosition = position;
        }
    }

    @Override
    public void onVideoPause(int position, ViewHolderVideo holder) {
        fragment.playingPosition = position;
    }
}
