/*
 * Adapter for TagTextView.OnTagClickListener that forwards each click's tagId unchanged, together
 * with the fixed VideoDetailHeaderBottom owner, to access$6700.
 */
package com.dalvotix.bufu.component;

import com.dalvotix.bufu.widget.tagView.TagTextView;

/**
 * Invokes VideoDetailHeaderBottom.access$6700(owner, tagId).
 */
final class VideoDetailBottomSeekListener implements TagTextView.OnTagClickListener {

    private final VideoDetailHeaderBottom owner;

    /**
     * Only wrap builds these, and the owner is fixed for the adapter's life.
     */
    private VideoDetailBottomSeekListener(VideoDetailHeaderBottom owner) {
        this.owner = owner;
    }

    public static TagTextView.OnTagClickListener wrap(VideoDetailHeaderBottom owner) {
        return new VideoDetailBottomSeekListener(owner);
    }

    @Override
    public void onTagClick(long tagId) {
        VideoDetailHeaderBottom.access$6700(owner, tagId);
    }
}
