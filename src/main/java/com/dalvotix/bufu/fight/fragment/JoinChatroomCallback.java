package com.dalvotix.bufu.fight.fragment;

import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;

/**
 * The server has recorded the user in the fight's chat room.
 */
final class JoinChatroomCallback extends OnRequestSimpleListener<NullResult> {
    private final GameChatFragment fragment;

    JoinChatroomCallback(GameChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestSuccess(NullResult result) {
        fragment.markLoaded();
    }
}
