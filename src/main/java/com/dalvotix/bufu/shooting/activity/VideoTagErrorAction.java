/*
 * Shared error action with no bound activity. Each value is cast to Throwable and handed to the
 * static VideoTagActivity.access$8000, one instance serving all callers.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoTagErrorAction implements rx.functions.Action1 {
    private static final VideoTagErrorAction instance = new VideoTagErrorAction();

    private VideoTagErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @java.lang.Override
    public void call(Object value) {
        VideoTagActivity.access$8000((Throwable) value);
    }
}
