/*
 * Adapter for TagTextView.OnFirstTagClickListener; each click passes its tagId unchanged, with the
 * fixed VideoDetailHeaderBottom owner, to access$6800.
 */
package com.dalvotix.bufu.component;

import com.dalvotix.bufu.widget.tagView.TagTextView;

/**
 * Invokes VideoDetailHeaderBottom.access$6800(owner, tagId).
 */
final class VideoDetailBottomTimeListener implements TagTextView.OnFirstTagClickListener {

    private final VideoDetailHeaderBottom owner;

    /**
     * Only wrap builds these, and the owner is fixed for the adapter's life.
     */
    private VideoDetailBottomTimeListener(VideoDetailHeaderBottom owner) {
        this.owner = owner;
    }

    public static TagTextView.OnFirstTagClickListener wrap(VideoDetailHeaderBottom owner) {
        return new VideoDetailBottomTimeListener(owner);
    }

    @Override
    public void onTagClick(long tagId) {
        VideoDetailHeaderBottom.access$6800(owner, tagId);
    }
}
