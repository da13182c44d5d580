package com.dalvotix.bufu.election.activity;

import android.view.View;

/**
 * The room screen's back button closes the room.
 */
final class BackClickListener implements View.OnClickListener {
    private final ElectionRoomActivity activity;

    BackClickListener(ElectionRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissOrFinish();
    }
}
