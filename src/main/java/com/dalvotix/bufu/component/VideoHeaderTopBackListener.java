/*
 * Registers a VideoHeaderTop for activity teardown as a BaseActivity.DestroyCallback; onDestroy
 * calls the static VideoHeaderTop.handleDestroy with the view given to create.
 */
package com.dalvotix.bufu.component;

import com.dalvotix.bufu.activity.BaseActivity;

final class VideoHeaderTopBackListener implements BaseActivity.DestroyCallback {

    private final VideoHeaderTop top;

    private VideoHeaderTopBackListener(VideoHeaderTop top) {
        this.top = top;
    }

    public static BaseActivity.DestroyCallback create(VideoHeaderTop top) {
        return new VideoHeaderTopBackListener(top);
    }

    @Override
    public void onDestroy() {
        VideoHeaderTop.handleDestroy(top);
    }

}
