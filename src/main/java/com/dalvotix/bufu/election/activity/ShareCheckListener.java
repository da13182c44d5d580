package com.dalvotix.bufu.election.activity;

import com.dalvotix.bufu.bean.http.results.SendVideoCheckResult;
import com.dalvotix.bufu.tools.video.VideoUploadChecker;

/**
 * Keeps the permission check's result for openPublish and opens publishing once it is allowed.
 */
final class ShareCheckListener implements VideoUploadChecker.UploadCheckListener {
    private final ElectionHomeActivity activity;

    ShareCheckListener(ElectionHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChecked(SendVideoCheckResult.CheckResultBean result) {
        activity.checkResult = result;
    }

    @Override
    public void onAllowed(SendVideoCheckResult.CheckResultBean result) {
        activity.openPublish();
    }
}
