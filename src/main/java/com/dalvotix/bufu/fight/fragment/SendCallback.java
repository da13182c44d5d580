/*
 * Holds the bean of one outgoing comment and acts on the send result: onSent does nothing,
 * onReceived updates the input and the list, and onError shows a toast.
 */
package com.dalvotix.bufu.fight.fragment;

import com.dalvotix.bufu.bean.http.bean.FightCommentBean;
import com.dalvotix.bufu.rongcloud.SendListener;
import com.dalvotix.bufu.utils.ToastHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

/**
 * A sent comment joins the list and the danmaku, and the input is cleared.
 */
final class SendCallback implements SendListener {
    private final GameChatFragment fragment;
    private final FightCommentBean bean;

    SendCallback(GameChatFragment fragment, FightCommentBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onSent() {
    }

    @Override
    public void onReceived(MessageContent message) {
        // The input is cleared only after delivery is confirmed, so a failed send keeps the typed
        // text for another try.
        fragment.chatEditView.clearText();
        fragment.addComment(bean);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastHelper.showShort("发送失败，请稍后再试！");
    }
}
