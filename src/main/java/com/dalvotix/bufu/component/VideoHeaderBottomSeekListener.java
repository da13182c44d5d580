/*
 * Adapter for TagTextView.OnTagClickListener; each click passes its tagId unchanged, with the
 * fixed VideoHeaderBottom owner, to access$6600.
 */
package com.dalvotix.bufu.component;

import com.dalvotix.bufu.widget.tagView.TagTextView;

/**
 * Invokes VideoHeaderBottom.access$6600(owner, tagId).
 */
final class VideoHeaderBottomSeekListener implements TagTextView.OnTagClickListener {

    private final VideoHeaderBottom owner;

    /**
     * Private, so instances come only from wrap.
     */
    private VideoHeaderBottomSeekListener(VideoHeaderBottom owner) {
        this.owner = owner;
    }

    public static TagTextView.OnTagClickListener wrap(VideoHeaderBottom owner) {
        return new VideoHeaderBottomSeekListener(owner);
    }

    @Override
    public void onTagClick(long tagId) {
        VideoHeaderBottom.access$6600(owner, tagId);
    }
}
