package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.fight.fragment.GameWorkFragment;

/**
 * Actions of the players tab: passing votes for the work on show, not passing stops it, and the
 * tab's paging is refused while an advert plays.
 */
final class ContentTouchListener implements GameWorkFragment.OnWorkActionListener {
    private final FightGameActivity activity;

    ContentTouchListener(FightGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPass() {
        if (activity.mediaBean != null) {
            activity.sendVote();
        }
    }

    @Override
    public void onNoPass() {
        activity.resetPlayer();
    }

    @Override
    public void onLoadStateChanged(boolean loading) {
        activity.setPagerEnabled(!loading);
    }
}
