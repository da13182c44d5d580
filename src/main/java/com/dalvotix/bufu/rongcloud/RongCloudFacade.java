/*
 * Static entry points for chat rooms that forward every call to the single RongCloudEngine, so all
 * callers share its room, callback and listener state.
 */
package com.dalvotix.bufu.rongcloud;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import com.dalvotix.bufu.message.listener.MessageListener;

public class RongCloudFacade {
    /**
     * 当前聊天室id
     */
    private String currentRoomId;

    /**
     * 加入聊天室
     *
     * @param roomId       房间id
     * @param messageCount 历史消息条数，已在当前房间时传-1则不重复加入
     * @param callback     加入房间结果回调
     */
    public static void joinChatRoom(String roomId, int messageCount, RongIMClient.OperationCallback callback) {
        //1、如果融云客户端未连接，则先建立连接
        if (RongCloudEngine.getInstance().getConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            // connect only starts the connection and may first fetch a token, so the join below is
            // sent right away without waiting for it to finish.
            RongCloudEngine.getInstance().connect();
        }
        RongCloudEngine.getInstance().joinChatRoom(roomId, messageCount, callback);

    }


    /**
     * 设置消息监听
     */
    public static void setMessageListener(MessageListener listener) {
        // Replaces any earlier listener; the engine holds one chat-room listener at a time.
        RongCloudEngine.getInstance().setMessageListener(listener);
    }

    /**
     * 退出聊天室
     */
    public static void quitChatRoom(String roomId, RongIMClient.OperationCallback callback) {
        RongCloudEngine.getInstance().quitChatRoom(roomId, callback);
    }


    /**
     * 重置融云引擎，清除回调接口
     */
    public static void reset() {
        RongCloudEngine.getInstance().reset();
    }


    /**
     * 发送聊天室消息
     */
    public static void sendChatRoomMessage(MessageContent content, String roomId, SendListener listener) {
        // Chat-room sends carry empty push data and push content; the listener gets no call if the
        // engine has no client.
        RongCloudEngine.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, content, roomId, "", "", listener);
    }

}
