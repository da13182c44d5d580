package com.dalvotix.bufu.shooting.activity;

final class VideoSnapErrorAction implements rx.c.c_2 {
    /**
     * One shared instance serves every caller. This works because the class holds no state.
     */
    private static final VideoSnapErrorAction instance = new VideoSnapErrorAction();

    private VideoSnapErrorAction() {
    }

    public static rx.c.c_2 getInstance() {
        return instance;
    }

    @java.lang.Override
    public void a(Object value) {
        VideoSnapActivity.access$9000((Throwable) value);
    }
}
