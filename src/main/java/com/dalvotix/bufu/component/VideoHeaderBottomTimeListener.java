/*
 * Adapter for TagTextView.OnFirstTagClickListener; each click passes its tagId unchanged, with the
 * fixed VideoHeaderBottom owner, to access$6700.
 */
package com.dalvotix.bufu.component;

import com.dalvotix.bufu.widget.tagView.TagTextView;

/**
 * Invokes VideoHeaderBottom.access$6700(owner, tagId).
 */
final class VideoHeaderBottomTimeListener implements TagTextView.OnFirstTagClickListener {

    private final VideoHeaderBottom owner;

    /**
     * Private, so instances come only from wrap.
     */
    private VideoHeaderBottomTimeListener(VideoHeaderBottom owner) {
        this.owner = owner;
    }

    public static TagTextView.OnFirstTagClickListener wrap(VideoHeaderBottom owner) {
        return new VideoHeaderBottomTimeListener(owner);
    }

    @Override
    public void onTagClick(long tagId) {
        VideoHeaderBottom.access$6700(owner, tagId);
    }
}
