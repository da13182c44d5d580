/*
 * Shared error action with no bound activity. Each value is cast to Throwable and handed to the
 * static VideoSnapActivity.access$9000, one instance serving all callers.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoSnapErrorAction implements rx.functions.Action1 {
    private static final VideoSnapErrorAction instance = new VideoSnapErrorAction();

    private VideoSnapErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @java.lang.Override
    public void call(Object value) {
        VideoSnapActivity.access$9000((Throwable) value);
    }
}
