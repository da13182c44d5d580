/*
 * Builds and sends group messages for a live room through the sendGroup and sendGroupFull methods
 * inherited from LiveChatHandler, each tagged with a numeric type code: 205 viewer count, 207,
 * 208, 209, 106 gag and 107 manager change. Several sends echo a locally built LiveMessageBean to
 * the room listener from their onAvStart callback, so the sender sees its own action in the chat.
 * Gag and manager-change sends are retried from onAvError, up to three attempts in total.
 * buildMessage fills sender name and level from UserUtils.
 */
package com.dalvotix.bufu.onlive.helper;

import android.content.Context;
import android.text.TextUtils;

import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.json.MessageGagBean;
import com.dalvotix.bufu.onlive.bean.json.MessageNumberBean;
import com.dalvotix.bufu.onlive.bean.json.MessageRoomManagerBean;
import com.dalvotix.bufu.onlive.listener.AbstractAvListener;
import com.dalvotix.bufu.onlive.listener.LiveRoomEventCallback;
import com.dalvotix.bufu.shooting.control.ShootingData;
import com.dalvotix.bufu.tools.UserUtils;

/**
 * 发送直播消息的Helper
 */
public class LiveMessageSender extends LiveChatHandler {

    public LiveMessageSender(LiveRoomInfoBean roomInfo, LiveRoomEventCallback listener) {
        super(roomInfo, listener);
    }

    /**
     * This hook and the three below have empty bodies here, so calling them has no effect in this
     * class.
     */
    public void onShootingData(String type, ShootingData shootingData) {

    }

    public void onStringPair(String name, String value) {
    }

    public void onContextReady(Context context) {
    }

    public void onRoomClosed() {
    }

    /**
     * Zero or negative counts send nothing; otherwise the count is wrapped in a MessageNumberBean,
     * serialized with toJson and sent as type 205 to the given room.
     */
    public void sendViewerCount(int roomId, int viewerCount) {
        if (viewerCount > 0) {
            String json = toJson(new MessageNumberBean(viewerCount));
            sendGroup(205, json, roomId);
        }
    }


    public void stopListening() {
        // Sends type 209 with no payload; on onAvStart the listener receives a type-1 notice using
        // nextSide() as user id and the current user's nickname followed by the shared-live text.
        sendGroup(209, new AbstractAvListener() {

            @Override
            public void onAvStart() {
                LiveMessageBean bean = buildMessage(1, nextSide(), UserUtils.getNickName() + "分享了直播");
                listener.onMessageReceived(bean);
            }
        });
    }

    public void sendFollow(final int roomId) {
        // Type 208 to the room; on start the listener gets a type-1 notice with roomId as user id
        // and the current nickname plus the followed-host text.
        sendGroup(208, roomId, new AbstractAvListener() {
            @Override
            public void onAvStart() {
                LiveMessageBean bean = buildMessage(1, roomId, UserUtils.getNickName() + "关注了主播");
                listener.onMessageReceived(bean);
            }
        });
    }

    public void toJsonParam(final int roomId) {
        // Type 207 to the room; on start the listener gets a type-2 message with roomId as user id
        // and fixed liked text.
        sendGroup(207, roomId, new AbstractAvListener() {
            @Override
            public void onAvStart() {
                listener.onMessageReceived(buildMessage(2, roomId, "我点赞了"));
            }
        });
    }

    public void sendGag(MessageGagBean gagBean) {
        sendGagWithRetry(gagBean, 3);
    }

    /**
     * retry is the number of attempts left: sendGag starts at 3, each onAvError recurses with one
     * less, and at 0 the method returns, so a send that fails every time goes out 3 times in
     * total.
     */
    private void sendGagWithRetry(final MessageGagBean gagBean, final int retry) {
        if (retry <= 0) {
            return;
        }
        final String message = toJson(gagBean);
        sendGroup(106, message, new AbstractAvListener() {
            @Override
            public void onAvStart() {
                // The notice names the gagged user from the bean, not the sender.
                LiveMessageBean bean = buildMessage(1, nextSide(), gagBean.getNickName() + "被禁言了");
                listener.onMessageReceived(bean);
            }

            @Override
            public void onAvError(int errCode, String extra) {
                sendGagWithRetry(gagBean, retry - 1);
            }
        });
    }

    public void sendManagerChange(MessageRoomManagerBean bean) {
        sendManagerChangeWithRetry(bean, 3);
    }

    /**
     * Same three-attempt scheme as sendGagWithRetry; a successful send produces no local message.
     */
    private void sendManagerChangeWithRetry(final MessageRoomManagerBean bean, final int retry) {
        if (retry <= 0) {
            return;
        }
        final String message = toJson(bean);
        sendGroup(107, message, new AbstractAvListener() {
            @Override
            public void onAvStart() {
            }

            @Override
            public void onAvError(int errCode, String extra) {
                sendManagerChangeWithRetry(bean, retry - 1);
            }
        });
    }

    public void sendMessage(int type, int userId, String content, AbstractAvListener listener) {
        // Null or empty content is dropped without sending, so the given listener is never called
        // for it.
        if (!TextUtils.isEmpty(content)) {
            sendGroupFull(type, content, userId, listener);
        }
    }

    /**
     * Name and level always come from the current user, whatever userId is passed; only userInfo
     * is looked up for userId through getUserInfo.
     */
    public LiveMessageBean buildMessage(int type, int userId, String content) {
        LiveMessageBean liveMessageBean = new LiveMessageBean(type, userId, content);
        liveMessageBean.setName(UserUtils.getNickName());
        liveMessageBean.setLevel(UserUtils.getUserInfo().getLevel());
        liveMessageBean.userInfo = getUserInfo(userId);
        return liveMessageBean;
    }

    /**
     * Same as buildMessage, with the danmaku flag set on top.
     */
    public LiveMessageBean buildDanmakuMessage(boolean isDanmaku, int type, int userId, String content) {
        LiveMessageBean liveMessageBean = buildMessage(type, userId, content);
        liveMessageBean.setDanmaku(isDanmaku);
        liveMessageBean.userInfo = getUserInfo(userId);
        return liveMessageBean;
    }


}
