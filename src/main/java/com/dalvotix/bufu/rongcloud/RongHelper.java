/*
 * Static helpers for one-to-one chat: history, private sends and blacklist management, each passed
 * straight to the engine's client or its sendMessage.
 */
package com.dalvotix.bufu.rongcloud;

import android.content.Context;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**助手类提供和隐私聊关的所有功能
 */
public class RongHelper {
    /**
     * 获取用户的隐私聊历史消息
     */
    public static void getHistoryMessages(String targetId, int oldestMessageId, int count, RongIMClient.ResultCallback<List<Message>> callback){
        // oldestMessageId and count are passed to the SDK unchanged; the messages arrive later
        // through callback.
        RongCloudEngine.getInstance().client.getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId, oldestMessageId, count,callback);

    };

    /**
     * 发送隐私通信
     */
    public static void sendPrivateMessage(Context context, MessageContent content, String targetId, SendListener listener) {
        // Goes through the engine's sendMessage, so the listener sees onSent then onReceived on
        // success, and nothing at all when the engine has no client.
        RongCloudEngine.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, content, targetId, "", "", listener);
    }

    /**将用户加入黑名单
     */
    public static void addToBlacklist(Context context, long userId, RongIMClient.OperationCallback callback) {
        // The numeric user id is sent to the SDK as its decimal string, e.g. 1024 becomes "1024".
        RongCloudEngine.getInstance().client.addToBlacklist(String.valueOf(userId), callback);
    }

    /**将用户从黑名单里面删除
     */
    public static void removeFromBlacklist(Context context, long userId, RongIMClient.OperationCallback callback) {
        RongCloudEngine.getInstance().client.removeFromBlacklist(String.valueOf(userId), callback);
    }


    /**查看黑名单
     */
    public static void getBlacklist(Context context, RongIMClient.GetBlacklistCallback callback)
    {
        RongCloudEngine.getInstance().client.getBlacklist(callback);;
    }
}
