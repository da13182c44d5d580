package com.dalvotix.bufu.tools;

/**
 * Captures roomId, uid and cover; run() forwards them in that order to utils.joinCompereLive,
 * which reads uid as a long.
 */
final class JoinCompereLiveRunnable implements Runnable {
    private final JsToAndroidUtils utils;
    private final long roomId;
    private final String uid;
    private final String cover;

    private JoinCompereLiveRunnable(final JsToAndroidUtils utils, final long roomId, final String uid, final String cover) {
        super();
        this.utils = utils;
        this.roomId = roomId;
        this.uid = uid;
        this.cover = cover;
    }

    public static Runnable create(final JsToAndroidUtils utils, final long roomId, final String uid, final String cover) {
        return new JoinCompereLiveRunnable(utils, roomId, uid, cover);
    }

    @Override
    public void run() {
        utils.joinCompereLive(roomId, uid, cover);
    }
}
