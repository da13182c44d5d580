package com.dalvotix.bufu.shooting.activity;

final class VideoTagErrorAction implements rx.c.c_2 {
    /**
     * Stateless and shared. The error goes to a static method, so no activity is held.
     */
    private static final VideoTagErrorAction instance = new VideoTagErrorAction();

    private VideoTagErrorAction() {
    }

    public static rx.c.c_2 getInstance() {
        return instance;
    }

    @java.lang.Override
    public void a(Object value) {
        VideoTagActivity.access$8000((Throwable) value);
    }
}
