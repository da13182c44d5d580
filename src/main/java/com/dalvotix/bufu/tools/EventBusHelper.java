package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.EventBusSupportBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;

import org.simple.eventbus.EventBus;

/**
 * 事件发布，交给 {@link EventBusPoster}
 */
public class EventBusHelper extends EventBusPoster {

    //点赞
    public static void post(EventBusSupportBean bean) {
        postSupport(bean);
    }

    //关注
    public static void post(EventBusAttentionBean bean) {
        postAttention(bean);
    }

    //连接融云
    public static void post(Integer connectRong) {
        postConnectRong(connectRong);
    }

    //白名单验证码
    public static void post(String code) {
        postWhiteInfo(code);
    }

    public static void showMessageTip(boolean show) {
        postMessageTip(show);
    }

    public static void showSpaceTip(boolean show) {
        postMessageTip(show);
    }

    public static void postUserInfo(UserInfoBean userInfo) {
        postUserInfoUpdate(userInfo);
    }

    public static void postFuSum(int fuSum) {
        postTicketUpdate(fuSum);
    }

    public static void postCoinSum(float coinSum) {
        EventBus.getDefault().post(coinSum, EventBusActions.SEND_UPDATE_COIN);
    }

    //评论数变化
    public static void postCommentChanged(int count) {
        EventBus.getDefault().post(count, "videoCommentNum");
    }
}
