package com.dalvotix.bufu.shooting.activity;

final class VideoTagRefreshAction implements rx.c.b_2 {
    private final VideoTagActivity activity;

    private VideoTagRefreshAction(VideoTagActivity activity) {
        this.activity = activity;
    }

    public static rx.c.b_2 create(VideoTagActivity activity) {
        return new VideoTagRefreshAction(activity);
    }

    @java.lang.Override
    public void a() {
        // Each run calls refresh on the same activity. Repeated runs refresh again rather than
        // being skipped.
        activity.refresh();
    }
}
