package com.dalvotix.bufu.onlive.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the music pager hide the search keyboard; the touch itself is not consumed.
 */
final class LiveMusicTouchListener implements View.OnTouchListener {
    private final LiveMusicActivity activity;

    private LiveMusicTouchListener(LiveMusicActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(LiveMusicActivity activity) {
        return new LiveMusicTouchListener(activity);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        LiveMusicActivity.handlePagerTouch(activity, view, event);
        return false;
    }
}
