package com.dalvotix.bufu.tools;

/**
 * Captures the live values at creation. run() passes them in this order to
 * utils.createLive, and every run repeats them.
 */
final class CreateLiveRunnable implements Runnable {
    private final JsToAndroidUtils utils;
    private final long liveId;
    private final String title;
    private final long userId;
    private final String cover;

    private CreateLiveRunnable(final JsToAndroidUtils utils, final long liveId, final String title, final long userId, final String cover) {
        super();
        this.utils = utils;
        this.liveId = liveId;
        this.title = title;
        this.userId = userId;
        this.cover = cover;
    }

    public static Runnable create(final JsToAndroidUtils utils, final long liveId, final String title, final long userId, final String cover) {
        return new CreateLiveRunnable(utils, liveId, title, userId, cover);
    }

    @Override
    public void run() {
        utils.createLive(liveId, title, userId, cover);
    }
}
