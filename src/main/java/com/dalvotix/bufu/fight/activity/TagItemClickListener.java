package com.dalvotix.bufu.fight.activity;

import android.view.MotionEvent;

import com.dalvotix.bufu.widget.DispatchSwipeRefreshLayout;

/**
 * Lets the activity decide whether a vertical drag is taken from the pages to resize the video.
 */
final class TagItemClickListener implements DispatchSwipeRefreshLayout.OnDispatchTouchListener {
    private final FightGameActivity activity;

    TagItemClickListener(FightGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDispatchTouch(MotionEvent event) {
        return activity.handleDispatchTouch(event);
    }
}
