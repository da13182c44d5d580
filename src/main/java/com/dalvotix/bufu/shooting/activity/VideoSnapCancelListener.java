/*
 * Adapts CancelHelper's cancel callback to VideoSnapActivity. onCancel takes no arguments, so it
 * only passes the activity given to create() to the static access$8200.
 */
package com.dalvotix.bufu.shooting.activity;

import com.dalvotix.bufu.utils.CancelHelper;

final class VideoSnapCancelListener implements CancelHelper.CancelCallback {
    private final VideoSnapActivity activity;

    private VideoSnapCancelListener(VideoSnapActivity activity) {
        this.activity = activity;
    }

    public static CancelHelper.CancelCallback create(VideoSnapActivity activity) {
        return new VideoSnapCancelListener(activity);
    }

    @java.lang.Override
    public void onCancel() {
        VideoSnapActivity.access$8200(activity);
    }
}
