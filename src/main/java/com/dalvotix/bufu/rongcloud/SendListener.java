package com.dalvotix.bufu.rongcloud;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

/**
 * 消息发送监听接口
 */
public interface SendListener {
    /**
     * 消息已发送
     */
    void onSent();

    /**
     * 消息发送成功，回传已发送的消息体
     *
     * @param message 已发送的消息体
     */
    void onReceived(MessageContent message);

    /**
     * 发送消息失败
     */
    void onError(RongIMClient.ErrorCode errorCode);
}
