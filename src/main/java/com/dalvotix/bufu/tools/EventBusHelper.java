package com.dalvotix.bufu.tools;

import org.simple.eventbus.EventBus;

/**
 * 事件发布：金币余额、评论数变化（其余事件见 {@link EventBusPoster}）
 */
public class EventBusHelper {

    public static void postCoinSum(int coinSum) {
        EventBus.getDefault().post(coinSum, EventBusActions.SEND_UPDATE_COIN);
    }

    //评论数变化
    public static void postCommentChanged(int count) {
        EventBus.getDefault().post(count, "videoCommentNum");
    }
}
