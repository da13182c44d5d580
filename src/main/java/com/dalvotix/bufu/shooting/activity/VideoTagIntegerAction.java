/*
 * RxJava Action1 that casts each emitted value to Integer and forwards it with the bound activity
 * to VideoTagActivity.access$7200; a non-Integer value throws ClassCastException.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoTagIntegerAction implements rx.functions.Action1 {
    private final VideoTagActivity activity;

    private VideoTagIntegerAction(VideoTagActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(VideoTagActivity activity) {
        return new VideoTagIntegerAction(activity);
    }

    @java.lang.Override
    public void call(Object value) {
        VideoTagActivity.access$7200(activity, (Integer) value);
    }
}
