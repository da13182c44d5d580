package com.dalvotix.bufu.activity;

import com.dalvotix.bufu.adapter.VideoListAdapter2;
import com.dalvotix.bufu.bean.ViewHolderVideo;

/**
 * Keeps one video playing at a time in a user's video list: a row that starts playing stops the
 * row playing before it; a paused row stays the current one.
 */
final class ItemClickListener implements VideoListAdapter2.ItemClickListener {
    private final UserVideoAllActivity activity;

    ItemClickListener(UserVideoAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoPlay(int position, ViewHolderVideo holder) {
        if (position != activity.playingPosition) {
            activity.releasePlayer();
            holder.content.play();
            activity.playingHolder = holder;
            activity.playingPosition = position;
        }
    }

    @Override
    public void onVideoPause(int position, ViewHolderVideo holder) {
        activity.playingPosition = position;
    }
}
