/*
 * Comment-tap handler for one video row. It forwards the bind-time position to the adapter's
 * listener, read at tap time, so a listener set after binding is still used.
 */
package com.dalvotix.bufu.space.adapter;

import com.dalvotix.bufu.component.VideoHeaderList;

final class VideoCommentListener implements VideoHeaderList.OnCommentClickListener {
    private final VideoAdapter adapter;
    private final int position;

    private VideoCommentListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static VideoHeaderList.OnCommentClickListener create(VideoAdapter adapter, int position) {
        return new VideoCommentListener(adapter,position);
    }

    @Override
    public void onCommentClick() {
        adapter.listener.onCommentClick(position);
    }
}
