/*
 * Routes each MotionEvent reported through VideoTouchHandler to
 * VideoSpecialActivity.lambda$onCreate$1 on the activity given to create. The event is passed on
 * as received, with no filtering by action.
 */
package com.dalvotix.bufu.activity;

import android.view.MotionEvent;

import com.dalvotix.bufu.video.VideoTouchHandler;

final class VideoSpecialTouchListener implements VideoTouchHandler.VideoTouchListener {
    private final VideoSpecialActivity activity;

    private VideoSpecialTouchListener(VideoSpecialActivity activity) {
        this.activity = activity;
    }

    public static VideoTouchHandler.VideoTouchListener create(VideoSpecialActivity activity) {
        return new VideoSpecialTouchListener(activity);
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        activity.lambda$onCreate$1(motionEvent);
    }
}
