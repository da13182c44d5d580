/*
 * Acts as an RxJava error handler for VideoTagActivity. Each value reaching call() is cast to
 * Throwable and passed, with the activity given to create(), to access$7300.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoTagThrowableAction implements rx.functions.Action1 {
    private final VideoTagActivity activity;

    private VideoTagThrowableAction(VideoTagActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(VideoTagActivity activity) {
        return new VideoTagThrowableAction(activity);
    }

    @java.lang.Override
    public void call(Object value) {
        VideoTagActivity.access$7300(activity, (Throwable) value);
    }
}
