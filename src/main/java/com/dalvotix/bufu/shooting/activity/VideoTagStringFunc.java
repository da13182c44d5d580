/*
 * RxJava Func1 that casts each input to String and returns whatever VideoTagActivity.access$7100
 * produces for it and the bound activity; a non-String input throws ClassCastException.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoTagStringFunc implements rx.functions.Func1 {
    private final VideoTagActivity activity;

    private VideoTagStringFunc(VideoTagActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Func1 create(VideoTagActivity activity) {
        return new VideoTagStringFunc(activity);
    }

    @java.lang.Override
    public java.lang.Object call(Object value) {
        return VideoTagActivity.access$7100(activity, (String) value);
    }
}
