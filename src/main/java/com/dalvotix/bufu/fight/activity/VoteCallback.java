package com.dalvotix.bufu.fight.activity;

import com.dalvotix.bufu.bean.http.results.VoteResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.utils.ToastHelper;

/**
 * A vote went through: the server's message is shown and the vote is posted, so every screen
 * showing the work counts it.
 */
final class VoteCallback extends OnRequestSimpleListener<VoteResult> {
    private final FightGameActivity activity;

    VoteCallback(FightGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(VoteResult result) {
        ToastHelper.showShort(result.responseMessage);
        if (result.getBody() != null) {
            EventBusPoster.postVote(result.getBody().getMedia_id());
        }
    }

    @Override
    public void onError(int code, String msg) {
        ToastHelper.showShort(msg);
    }
}
