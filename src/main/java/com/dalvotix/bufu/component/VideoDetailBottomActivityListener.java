/*
 * Adapter that registers a VideoDetailHeaderBottom as a BaseActivity.DestroyCallback; each
 * onActivityEvent passes the stored owner to the static access$6900.
 */
package com.dalvotix.bufu.component;

import com.dalvotix.bufu.activity.BaseActivity;

/**
 * Invokes VideoDetailHeaderBottom.access$6900(owner).
 */
final class VideoDetailBottomActivityListener implements BaseActivity.DestroyCallback {

    private final VideoDetailHeaderBottom owner;

    /**
     * Private, so instances come only from wrap, which returns the interface type.
     */
    private VideoDetailBottomActivityListener(VideoDetailHeaderBottom owner) {
        this.owner = owner;
    }

    public static BaseActivity.DestroyCallback wrap(VideoDetailHeaderBottom owner) {
        return new VideoDetailBottomActivityListener(owner);
    }

    @Override
    public void onActivityEvent() {
        VideoDetailHeaderBottom.access$6900(owner);
    }
}
