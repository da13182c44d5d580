package com.dalvotix.bufu.shooting.activity;

/**
 * Same shape as VideoSnapVoidAction but routed to access$7400, so the two are not interchangeable.
 */
final class VideoSnapRetryAction implements rx.c.b_2 {
    private final VideoSnapActivity activity;

    private VideoSnapRetryAction(VideoSnapActivity activity) {
        this.activity = activity;
    }

    public static rx.c.b_2 create(VideoSnapActivity activity) {
        return new VideoSnapRetryAction(activity);
    }

    @java.lang.Override
    public void a() {
        VideoSnapActivity.access$7400(activity);
    }
}
