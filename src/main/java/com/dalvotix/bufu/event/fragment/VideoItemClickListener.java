package com.dalvotix.bufu.event.fragment;

import com.dalvotix.bufu.adapter.VideoDetailItemListener;

/**
 * A tap on a video of the event grid opens its detail page.
 */
final class VideoItemClickListener extends VideoDetailItemListener {

    VideoItemClickListener(EventVideoFragment fragment) {
        super(fragment.adapter);
    }
}
