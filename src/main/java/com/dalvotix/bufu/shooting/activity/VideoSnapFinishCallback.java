/*
 * Hooks CallbackHelper's finish callback to VideoSnapActivity. onFinish carries no data, so it
 * forwards only the activity captured by create() to the static access$9100.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.tools.CallbackHelper;

final class VideoSnapFinishCallback implements CallbackHelper.Callback {
    private final VideoSnapActivity activity;

    private VideoSnapFinishCallback(VideoSnapActivity activity) {
        this.activity = activity;
    }

    public static CallbackHelper.Callback create(VideoSnapActivity activity) {
        return new VideoSnapFinishCallback(activity);
    }

    @java.lang.Override
    public void onFinish() {
        VideoSnapActivity.access$9100(activity);
    }
}
