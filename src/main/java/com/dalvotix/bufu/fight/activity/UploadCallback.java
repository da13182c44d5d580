/*
 * Receives the result of the video upload check; only onAllowed acts, opening the media chooser,
 * while onChecked leaves its result alone.
 */
package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.bean.http.results.SendVideoCheckResult;
import com.dalvotix.bufu.tools.video.VideoUploadChecker;

/**
 * Opens the media chooser once the upload check allows it.
 */
final class UploadCallback implements VideoUploadChecker.UploadCheckListener {
    private final FightUploadActivity activity;

    UploadCallback(FightUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChecked(SendVideoCheckResult.CheckResultBean result) {
    }

    /**
     * Runs when the check permits an upload; the chooser opens at once, with no further checks
     * here.
     */
    @Override
    public void onAllowed(SendVideoCheckResult.CheckResultBean result) {
        activity.openMediaChooser();
    }
}
