/*
 * Adapter that registers a VideoHeaderBottom as a BaseActivity.DestroyCallback; each
 * onActivityEvent passes the stored owner to access$6800.
 */
package com.dalvotix.bufu.component;

import com.dalvotix.bufu.activity.BaseActivity;

/**
 * Invokes VideoHeaderBottom.access$6800(owner).
 */
final class VideoHeaderBottomActivityListener implements BaseActivity.DestroyCallback {

    private final VideoHeaderBottom owner;

    /**
     * Private, so instances come only from wrap.
     */
    private VideoHeaderBottomActivityListener(VideoHeaderBottom owner) {
        this.owner = owner;
    }

    public static BaseActivity.DestroyCallback wrap(VideoHeaderBottom owner) {
        return new VideoHeaderBottomActivityListener(owner);
    }

    @Override
    public void onActivityEvent() {
        VideoHeaderBottom.access$6800(owner);
    }
}
