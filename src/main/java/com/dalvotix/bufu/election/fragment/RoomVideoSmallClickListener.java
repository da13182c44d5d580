package com.dalvotix.bufu.election.fragment;

import android.view.View;

import com.dalvotix.bufu.tools.UserUtils;

/**
 * The folded round publish button: a signed-in user goes through the upload permission check of this room.
 */
final class RoomVideoSmallClickListener implements View.OnClickListener {
    private final RoomVideoFragment fragment;

    RoomVideoSmallClickListener(RoomVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (UserUtils.checkLogin(fragment.getActivity())) {
            fragment.showShareDialog(fragment.subMatchId, fragment.roomId);
        }
    }
}
