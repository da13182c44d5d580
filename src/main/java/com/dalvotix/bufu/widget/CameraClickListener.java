package com.dalvotix.bufu.widget;

import android.view.View;

import com.dalvotix.bufu.tools.ActivityLauncher;

/**
 * "拍摄" in the camera panel of the post bar opens the video recorder.
 */
final class CameraClickListener implements View.OnClickListener {
    private final ReleaseChoiceView view;

    CameraClickListener(ReleaseChoiceView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.hideCamera();
        ActivityLauncher.startRecordVideo(view.context);
    }
}
