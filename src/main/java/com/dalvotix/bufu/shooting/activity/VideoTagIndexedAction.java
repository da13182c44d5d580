/*
 * Action1 that stores an int index, fixed at creation, beside the VideoTagActivity. Each emitted
 * value is cast to VideoTagActivity.ThumbFrame and passed with both to access$7900.
 */
package com.dalvotix.bufu.shooting.activity;

final class VideoTagIndexedAction implements rx.functions.Action1 {
    private final VideoTagActivity activity;
    private final int index;

    private VideoTagIndexedAction(VideoTagActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public static rx.functions.Action1 create(VideoTagActivity activity, int index) {
        return new VideoTagIndexedAction(activity, index);
    }

    @java.lang.Override
    public void call(Object value) {
        VideoTagActivity.access$7900(activity, index, (VideoTagActivity.ThumbFrame) value);
    }
}
