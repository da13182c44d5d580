/*
 * Drains the LiveChatView message queue one entry per timer tick, sharing the view's
 * pendingMessages list and flushing flag.
 */
package com.dalvotix.bufu.onlive.component.chat;

import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.tools.DelayedRunner;

final class ChatFlushListener implements DelayedRunner.Callback {
    private final LiveChatView chatView;

    private ChatFlushListener(LiveChatView chatView) {
        this.chatView = chatView;
    }

    public static DelayedRunner.Callback create(LiveChatView chatView) {
        return new ChatFlushListener(chatView);
    }

    @Override
    public void run() {
        if (!chatView.pendingMessages.isEmpty()) {
            LiveMessageBean nextMessage = chatView.pendingMessages.get(0);
            chatView.pendingMessages.remove(0);
            chatView.insertMessage(nextMessage);
        }
        chatView.flushing = false;
    }
}
