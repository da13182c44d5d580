package com.dalvotix.bufu.tools;

/**
 * The argument order is userId before liveUrl, unlike JoinLiveRunnable. run() forwards them so to
 * utils.joinCompereLive.
 */
final class JoinCompereLiveRunnable implements Runnable {
    private final JsToAndroidUtils utils;
    private final long userId;
    private final String liveUrl;
    private final String nickname;

    private JoinCompereLiveRunnable(final JsToAndroidUtils utils, final long userId, final String liveUrl, final String nickname) {
        super();
        this.utils = utils;
        this.userId = userId;
        this.liveUrl = liveUrl;
        this.nickname = nickname;
    }

    public static Runnable create(final JsToAndroidUtils utils, final long userId, final String liveUrl, final String nickname) {
        return new JoinCompereLiveRunnable(utils, userId, liveUrl, nickname);
    }

    @Override
    public void run() {
        utils.joinCompereLive(userId, liveUrl, nickname);
    }
}
