/*
 * Adapts a BaseActivity destroy event so that it calls reset() on the wrapped PlayactVideoView.
 */
package com.dalvotix.bufu.shooting.component;

import com.dalvotix.bufu.activity.BaseActivity;

final class PlayactVideoViewCallback implements BaseActivity.DestroyCallback {

    private final PlayactVideoView view;

    private PlayactVideoViewCallback(PlayactVideoView view){
        this.view = view;
    }

    public static BaseActivity.DestroyCallback create(PlayactVideoView view) {
        return new PlayactVideoViewCallback(view);
    }

    @Override
    public void onEvent() {
        view.reset();
    }

}
