package com.dalvotix.bufu.tools;

/**
 * Captures liveUrl, userId and nickname for JsToAndroidUtils._lambda$joinLive$4. Instances come
 * only from create, because the constructor is private.
 */
final class JoinLiveRunnable implements Runnable {
    private final JsToAndroidUtils utils;
    private final String liveUrl;
    private final long userId;
    private final String nickname;

    private JoinLiveRunnable(final JsToAndroidUtils utils, final String liveUrl, final long userId, final String nickname) {
        super();
        this.utils = utils;
        this.liveUrl = liveUrl;
        this.userId = userId;
        this.nickname = nickname;
    }

    public static Runnable create(final JsToAndroidUtils utils, final String liveUrl, final long userId, final String nickname) {
        return new JoinLiveRunnable(utils, liveUrl, userId, nickname);
    }

    @Override
    public void run() {
        JsToAndroidUtils._lambda$joinLive$4(utils, liveUrl, userId, nickname);
    }
}
