package com.dalvotix.bufu.tools;

/**
 * Captures uid, roomId and cover; run() passes them to utils.joinLive as roomId, uid and cover,
 * which reads uid as a long. Instances come only from create, because the constructor is private.
 */
final class JoinLiveRunnable implements Runnable {
    private final JsToAndroidUtils utils;
    private final String uid;
    private final long roomId;
    private final String cover;

    private JoinLiveRunnable(final JsToAndroidUtils utils, final String uid, final long roomId, final String cover) {
        super();
        this.utils = utils;
        this.uid = uid;
        this.roomId = roomId;
        this.cover = cover;
    }

    public static Runnable create(final JsToAndroidUtils utils, final String uid, final long roomId, final String cover) {
        return new JoinLiveRunnable(utils, uid, roomId, cover);
    }

    @Override
    public void run() {
        utils.joinLive(roomId, uid, cover);
    }
}
