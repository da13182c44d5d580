/*
 * Defers the toLive work as a Runnable: the utils instance and six values are fixed at creation,
 * and run() passes them in the same order to the static JsToAndroidUtils._lambda$toLive$6, so
 * every run repeats the identical call.
 */
package com.dalvotix.bufu.tools;

final class ToLiveRunnable implements Runnable {
    private final JsToAndroidUtils utils;
    private final long liveId;
    private final long roomId;
    private final String title;
    private final String cover;
    private final long startTime;
    private final String content;

    private ToLiveRunnable(final JsToAndroidUtils utils, final long liveId, final long roomId, final String title, final String cover, final long startTime, final String content) {
        super();
        this.utils = utils;
        this.liveId = liveId;
        this.roomId = roomId;
        this.title = title;
        this.cover = cover;
        this.startTime = startTime;
        this.content = content;
    }

    /**
     * Three parameters are long, so swapping liveId, roomId or startTime still compiles; callers
     * must keep this exact order because nothing here checks the values.
     */
    public static Runnable create(final JsToAndroidUtils utils, final long liveId, final long roomId, final String title, final String cover, final long startTime, final String content) {
        return new ToLiveRunnable(utils, liveId, roomId, title, cover, startTime, content);
    }

    @Override
    public void run() {
        JsToAndroidUtils._lambda$toLive$6(utils, liveId, roomId, title, cover, startTime, content);
    }
}
