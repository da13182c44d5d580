/*
 * Sends the local audience member's room actions through the inherited room-message path and, on
 * success, echoes them into the local view. Like, follow and share go out with an empty body and
 * extra via sendMessageWithCallback. Their onSuccess listeners build a local LiveMessageBean with
 * createActionMessage, so the sender sees its own action without waiting for it to come back. Gag
 * messages carry the target's details as the extra and are retried on error, and viewer counts are
 * sent only when positive.
 */
package com.dalvotix.bufu.onlive.helper;

import android.text.TextUtils;

import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.json.MessageGagBean;
import com.dalvotix.bufu.onlive.bean.json.MessageNumberBean;
import com.dalvotix.bufu.onlive.bean.json.MessageUserBean;
import com.dalvotix.bufu.onlive.listener.DefaultRequestListener;
import com.dalvotix.bufu.onlive.listener.LiveMessageListener;
import com.dalvotix.bufu.tools.UserUtils;

public class AudienceMessageHelper extends LiveMessageHelper {

    public AudienceMessageHelper(LiveRoomInfoBean roomInfo, LiveMessageListener viewCallback) {
        super(roomInfo, viewCallback);
    }

    /**
     * Counts of zero or below are dropped; e.g. 5 becomes the serialized body of an ACTION_NUMBER
     * message with no listener, since sendMessage passes null.
     */
    public void sendNumberMessage(int number) {
        if (number > 0) {
            String jsonStringInfo = toJson(new MessageNumberBean(number));
            sendMessage(ACTION_NUMBER, jsonStringInfo);
        }
    }

    public void sendLikeMessage() {

        // The listener runs only if the send reports error code 0 while the helper is not
        // released; type 2 matches the type resolveCustomMsg gives likes received from others.
        sendMessageWithCallback(ACTION_LIKE, new DefaultRequestListener() {
            @Override
            public void onSuccess() {
                viewCallback.onMessageReceived(createActionMessage(2, "点赞了"));
            }
        });

    }


    public void sendFollowMessage() {
        sendMessageWithCallback(ACTION_FOLLOW, new DefaultRequestListener() {
            @Override
            public void onSuccess() {
                viewCallback.onMessageReceived(createActionMessage(1, "关注了主播"));
            }
        });
    }

    public void sendShareMessage() {
        sendMessageWithCallback(ACTION_SHARE, new DefaultRequestListener() {
            @Override
            public void onSuccess() {
                viewCallback.onMessageReceived(createActionMessage(1, "分享了直播"));
            }
        });
    }

    /**
     * Null or empty bodies are ignored without calling the listener, so callers get neither
     * onSuccess nor onError; the null extra matters only for ACTION_GAG.
     */
    public void sendMessageIfNotEmpty(int userAction, String body, DefaultRequestListener defaultRequestListener) {
        if (!TextUtils.isEmpty(body)) {
            sendRoomMessage(userAction, body, null, defaultRequestListener);
        }
    }

    /**
     * Starts with three attempts: each onError schedules the next with one less, so at most three
     * sends happen and the last failure goes unreported.
     */
    public void gagUser(LiveMessageBean message) {
        sendGagWithRetry(message, 3);
    }

    /**
     * Both beans are rebuilt from msg on every attempt; the sender bean becomes the actionParam
     * header the receiver parses, and the gag bean becomes the body parsed into MessageGagBean on
     * ACTION_GAG.
     */
    private void sendGagWithRetry(final LiveMessageBean msg, final int retry) {
        MessageUserBean senderInfoBean = new MessageUserBean();
        senderInfoBean.setNickName(msg.getUserInfo().getNickName());
        senderInfoBean.setAuthImage(msg.getUserInfo().getAuthImage());
        senderInfoBean.setAvatars(msg.getUserInfo().getAvatars());
        senderInfoBean.setUid(msg.getUserInfo().getUid());
        senderInfoBean.setText(msg.getMsg());
        senderInfoBean.setRoomId(msg.getUserInfo().getRoomId());
        senderInfoBean.setLevel(msg.getUserInfo().getLevel());

        MessageGagBean gagBean = new MessageGagBean();
        gagBean.setNickName(msg.getName());
        gagBean.setUser_id(msg.getUserInfo().getUid());
        gagBean.setLevel(msg.getLevel());

        // At retry 0 nothing is sent and no listener is told.
        if (retry > 0) {
            sendRoomMessage(ACTION_GAG, toJson(gagBean), toJson(senderInfoBean), new DefaultRequestListener() {
                @Override
                public void onSuccess() {
                    // On success the original message is shown locally as well.
                    viewCallback.onMessageReceived(msg);
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    sendGagWithRetry(msg, retry - 1);
                }
            });
        }

    }


    /**
     * Name and level come from the logged-in user via UserUtils, and userInfo from
     * getLocalUserInfo, which reads roomInfo and so must not run after onRelease.
     */
    public LiveMessageBean createActionMessage(int type, String extra) {
        LiveMessageBean bean = new LiveMessageBean(type, extra);
        bean.setName(UserUtils.getNickName());
        bean.setLevel(UserUtils.getUserInfo().getLevel());
        bean.userInfo = getLocalUserInfo();
        return bean;
    }

    public LiveMessageBean createDanmakuMessage(boolean isDanmaku, int type, String msg) {
        LiveMessageBean msgBean = createActionMessage(type, msg);
        // Only the danmaku flag is added; userInfo is then rebuilt from the current user a second
        // time.
        msgBean.setDanmaku(isDanmaku);
        msgBean.userInfo = getLocalUserInfo();
        return msgBean;
    }
}
