/*
 * Stand-in for the Tencent IM SDK (live-room IM service, not available here): holds only the
 * members the app calls. No network: sign-in, sign-out and sends answer success.
 */
package com.tencent;

/**
 * A private (C2C) or group conversation. Sent messages are stamped with the signed-in user and
 * answered with success; the peers are not in this process.
 */
public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    private TIMMessage lastRead;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public void sendMessage(TIMMessage message, TIMValueCallBack<TIMMessage> callback) {
        message.setSender(TIMManager.getInstance().getLoginUser());
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    public void setReadMessage(TIMMessage message) {
        this.lastRead = message;
    }
}
