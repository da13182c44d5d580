package com.dalvotix.bufu.election.activity;

import com.dalvotix.bufu.adapter.VideoDetailItemListener;

/**
 * A tap on a work in the grid opens its detail page.
 */
final class VideoItemClickListener extends VideoDetailItemListener {

    VideoItemClickListener(ElectionHomeActivity activity) {
        super(activity.videoAdapter);
    }
}
