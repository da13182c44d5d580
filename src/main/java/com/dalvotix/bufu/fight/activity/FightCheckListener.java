package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.widget.TextureVideoView;

/**
 * The video's surface went away: the player goes back to its stopped state.
 */
final class FightCheckListener implements TextureVideoView.OnSTDestroyedListener {
    private final FightGameActivity activity;

    FightCheckListener(FightGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSTDestroed() {
        activity.resetPlayer();
    }
}
