package com.dalvotix.bufu.shooting.activity;

import rx.g_2;

final class VideoTagSubscriber implements g_2.a_2 {
    private final VideoTagActivity activity;

    private VideoTagSubscriber(VideoTagActivity activity) {
        this.activity = activity;
    }

    public static g_2.a_2 create(VideoTagActivity activity) {
        return new VideoTagSubscriber(activity);
    }

    @java.lang.Override
    public void a(Object value) {
        // Casts to rx.n before forwarding. Any other type throws ClassCastException here.
        VideoTagActivity.access$7800(activity, (rx.n) value);
    }
}
