/*
 * RxJava Action0 for VideoSnapActivity. Each call() forwards only the activity passed to create()
 * to the static access$7400, since Action0 carries no value.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoSnapRetryAction implements rx.functions.Action0 {
    private final VideoSnapActivity activity;

    private VideoSnapRetryAction(VideoSnapActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(VideoSnapActivity activity) {
        return new VideoSnapRetryAction(activity);
    }

    @java.lang.Override
    public void call() {
        VideoSnapActivity.access$7400(activity);
    }
}
