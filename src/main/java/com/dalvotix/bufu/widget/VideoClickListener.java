package com.dalvotix.bufu.widget;

import android.view.View;

/**
 * The video button of the post bar shows the attached video, or the camera panel to get one; a
 * second tap hides the panel.
 */
final class VideoClickListener implements View.OnClickListener {
    private final ReleaseChoiceView view;

    VideoClickListener(ReleaseChoiceView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.hasVideo()) {
            if (view.getVideoPicState()) {
                view.hideVideo();
            } else {
                view.hideAllPanels();
                view.showVideoPanel();
            }
        } else if (view.getCameraState()) {
            view.hideCamera();
        } else {
            view.hideAllPanels();
            view.showCamera();
        }
    }
}
