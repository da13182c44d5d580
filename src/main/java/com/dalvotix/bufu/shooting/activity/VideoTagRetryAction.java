/*
 * Lets an RxJava stream trigger a retry. Each call() invokes retry() directly on the
 * VideoTagActivity passed to create(), with no arguments.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoTagRetryAction implements rx.functions.Action0 {
    private final VideoTagActivity activity;

    private VideoTagRetryAction(VideoTagActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(VideoTagActivity activity) {
        return new VideoTagRetryAction(activity);
    }

    @java.lang.Override
    public void call() {
        activity.retry();
    }
}
