package com.dalvotix.bufu.shooting.activity;

final class VideoTagRetryAction implements rx.c.b_2 {
    private final VideoTagActivity activity;

    private VideoTagRetryAction(VideoTagActivity activity) {
        this.activity = activity;
    }

    public static rx.c.b_2 create(VideoTagActivity activity) {
        return new VideoTagRetryAction(activity);
    }

    @java.lang.Override
    public void a() {
        // Calls retry on the activity each time it runs. Nothing here limits repeated retries.
        activity.retry();
    }
}
