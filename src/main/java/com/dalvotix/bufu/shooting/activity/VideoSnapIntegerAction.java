/*
 * RxJava Action1 that casts each emitted value to Integer and forwards it with the bound activity
 * to VideoSnapActivity.access$8900; a non-Integer value throws ClassCastException.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoSnapIntegerAction implements rx.functions.Action1 {
    private final VideoSnapActivity activity;

    private VideoSnapIntegerAction(VideoSnapActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(VideoSnapActivity activity) {
        return new VideoSnapIntegerAction(activity);
    }

    @java.lang.Override
    public void call(Object value) {
        VideoSnapActivity.access$8900(activity, (Integer) value);
    }
}
