/*
 * Forwards each touch the refresh layout passes on to the game screen's handleVideoTouch and
 * returns that method's result to the layout unchanged.
 */
package com.dalvotix.bufu.fight.activity;

import android.view.MotionEvent;

import com.dalvotix.bufu.widget.DispatchSwipeRefreshLayout;

/**
 * A drag taken from the pages resizes the video.
 */
final class TagDialogCloseListener implements DispatchSwipeRefreshLayout.ProcessTouchListener {
    private final FightGameActivity activity;

    TagDialogCloseListener(FightGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        return activity.handleVideoTouch(event);
    }
}
