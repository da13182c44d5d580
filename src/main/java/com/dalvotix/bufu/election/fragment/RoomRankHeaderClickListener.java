package com.dalvotix.bufu.election.fragment;

import android.view.View;

/**
 * A tap on the rank header brings the list back to its top.
 */
final class RoomRankHeaderClickListener implements View.OnClickListener {
    private final RoomRankFragment fragment;

    RoomRankHeaderClickListener(RoomRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.layoutManager.scrollToPosition(0);
    }
}
