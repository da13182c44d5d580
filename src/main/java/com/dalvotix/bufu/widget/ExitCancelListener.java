package com.dalvotix.bufu.widget;

import android.view.View;

/**
 * A tap on the attached video's thumbnail takes the video off the post and opens the camera panel
 * again.
 */
final class ExitCancelListener implements View.OnClickListener {
    private final ChatPostsView view;

    ExitCancelListener(ChatPostsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.clearVideoInfo();
        view.hideVideoPanel();
        view.showCameraPanel();
    }
}
