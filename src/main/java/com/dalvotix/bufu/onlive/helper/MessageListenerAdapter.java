/*
 * Adapts Tencent IM's message listener to LiveChatHandler by forwarding each incoming batch to
 * handleMessages and returning false for every batch.
 */
package com.dalvotix.bufu.onlive.helper;

import com.tencent.TIMMessageListener;

import java.util.List;

final class MessageListenerAdapter implements TIMMessageListener {
    private final LiveChatHandler handler;

    private MessageListenerAdapter(LiveChatHandler handler) {
        this.handler = handler;
    }


    public static TIMMessageListener create(LiveChatHandler handler) {
        return new MessageListenerAdapter(handler);
    }

    @Override
    public boolean onNewMessages(List list) {
        handler.handleMessages(list);
        return false;
    }
}
