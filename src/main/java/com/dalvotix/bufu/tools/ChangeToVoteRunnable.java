/*
 * Defers a vote change as a Runnable: voteId is fixed at creation, and each run makes the same
 * utils.changeToVote call, so running it twice makes the call twice.
 */
package com.dalvotix.bufu.tools;

/**
 * Captures voteId so run() passes it to utils.changeToVote.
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
        utils.changeToVote(voteId);
    }
}
