package com.dalvotix.bufu.tools;

/**
 * Captures voteId so run() passes it, with utils, to JsToAndroidUtils._lambda$changeToVote$2.
 */
final class ChangeToVoteRunnable implements Runnable {
    private final JsToAndroidUtils utils;
    private final String voteId;

    private ChangeToVoteRunnable(final JsToAndroidUtils utils, final String voteId) {
        super();
        this.utils = utils;
        this.voteId = voteId;
    }

    public static Runnable create(final JsToAndroidUtils utils, final String voteId) {
        return new ChangeToVoteRunnable(utils, voteId);
    }

    @Override
    public void run() {
        JsToAndroidUtils._lambda$changeToVote$2(utils, voteId);
    }
}
