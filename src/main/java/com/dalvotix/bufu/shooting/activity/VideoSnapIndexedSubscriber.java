package com.dalvotix.bufu.shooting.activity;

import rx.g_2;

final class VideoSnapIndexedSubscriber implements g_2.a_2 {
    private final VideoSnapActivity activity;
    /**
     * Fixed at creation and sent with every call, so the activity method can tell which of several
     * instances delivered the value.
     */
    private final int index;

    private VideoSnapIndexedSubscriber(VideoSnapActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public static g_2.a_2 create(VideoSnapActivity activity, int index) {
        return new VideoSnapIndexedSubscriber(activity, index);
    }

    @java.lang.Override
    public void a(Object value) {
        VideoSnapActivity.access$7200(activity, index, (rx.n) value);
    }
}
