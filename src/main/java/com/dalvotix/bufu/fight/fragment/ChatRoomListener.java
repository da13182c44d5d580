/*
 * Turns each incoming chat room text message into a FightCommentBean holding the text, the sender
 * id and the local arrival time. It then posts the bean as MSG_COMMENT to the fragment's
 * ChatHandler, which adds it on the main thread.
 */
package com.dalvotix.bufu.fight.fragment;

import com.dalvotix.bufu.bean.http.bean.FightCommentBean;
import com.dalvotix.bufu.message.listener.MessageListener;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Receives the chat room's messages, which may arrive off the main thread, and passes text ones to
 * the fragment's handler.
 */
final class ChatRoomListener implements MessageListener {
    private final GameChatFragment fragment;

    ChatRoomListener(GameChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message message) {
        // Voice messages and every other non-text content are dropped here.
        if (!(message.getContent() instanceof TextMessage)) {
            return;
        }
        FightCommentBean bean = new FightCommentBean();
        bean.setContent(((TextMessage) message.getContent()).getContent());
        try {
            // A non-numeric sender id falls back to 0, which ChatItemListener ignores on tap.
            bean.setId(Long.parseLong(message.getSenderUserId()));
        } catch (NumberFormatException e) {
            bean.setId(0);
        }
        bean.setDate(System.currentTimeMillis());
        fragment.handler.obtainMessage(ChatHandler.MSG_COMMENT, bean).sendToTarget();
    }
}
