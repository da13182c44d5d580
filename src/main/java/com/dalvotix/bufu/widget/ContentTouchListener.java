/*
 * Click listener for the recorder entry of a ChatPostsView camera panel: it closes that panel
 * first, then starts recording through ActivityLauncher with the view's context.
 */
package com.dalvotix.bufu.widget;

import android.view.View;

import com.dalvotix.bufu.tools.ActivityLauncher;

/**
 * "拍摄" in the camera panel opens the video recorder.
 */
final class ContentTouchListener implements View.OnClickListener {
    private final ChatPostsView view;

    ContentTouchListener(ChatPostsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.hideCameraPanel();
        ActivityLauncher.startRecordVideo(view.getContext());
    }
}
