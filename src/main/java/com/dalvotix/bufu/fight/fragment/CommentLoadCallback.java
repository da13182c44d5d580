package com.dalvotix.bufu.fight.fragment;

import com.dalvotix.bufu.utils.ToastHelper;

import io.rong.imlib.RongIMClient;

/**
 * Once the chat room is joined (with its latest messages) the server is told the user is in.
 */
final class CommentLoadCallback extends RongIMClient.OperationCallback {
    private final GameChatFragment fragment;

    CommentLoadCallback(GameChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.joinChatroom();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastHelper.showShort("加入聊天室失败，请稍后再试！");
    }
}
