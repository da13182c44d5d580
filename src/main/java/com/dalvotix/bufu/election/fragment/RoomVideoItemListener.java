package com.dalvotix.bufu.election.fragment;

import com.dalvotix.bufu.adapter.VideoDetailItemListener;

/**
 * A tap on a work of the room opens its detail page.
 */
final class RoomVideoItemListener extends VideoDetailItemListener {

    RoomVideoItemListener(RoomVideoFragment fragment) {
        super(fragment.adapter);
    }
}
