/*
 * Wraps posts to the default simple EventBus so each live-room event goes out under its
 * LiveEventKeys tag, and any subscriber registered for that tag receives the payload object.
 */
package com.dalvotix.bufu.onlive;

import com.dalvotix.bufu.onlive.bean.ChatUserBean;
import com.dalvotix.bufu.onlive.bean.LiveGiftBean;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;

import org.simple.eventbus.EventBus;

public class LiveEventPoster {
    public static void postMessageFind(ChatUserBean bean) {
        EventBus.getDefault().post(bean, LiveEventKeys.MESSAGE_FIND);
    }
    /**
     * Sends 0 as the payload, the same value the indexed variant uses for the room host.
     */
    public static void postAttentionHost() {
        EventBus.getDefault().post(0, LiveEventKeys.ATTENTION_HOST);
    }
    /**
     * In PK rooms the payload tells which side was followed: 0 the room host, 1 the PK user.
     */
    public static void postAttentionHost(Integer index) {
        EventBus.getDefault().post(index, LiveEventKeys.ATTENTION_HOST);
    }
    /**
     * The share type code is passed on unchanged; nothing here checks its range.
     */
    public static void postLiveShare(Integer liveShareTypeCode) {
        EventBus.getDefault().post(liveShareTypeCode, LiveEventKeys.LIVE_SHARE);
    }
    public static void postCloseWindow(Integer value) {
        EventBus.getDefault().post(value, LiveEventKeys.CLOSE_WINDOW);
    }
    public static void postPlayExplodeGift(LiveGiftBean liveGiftBean) {
        EventBus.getDefault().post(liveGiftBean, LiveEventKeys.PLAY_EXPLODE_GIFT);
    }
    public static void postTakeCover() {
        EventBus.getDefault().post(0, LiveEventKeys.TAKE_COVER);
    }
    public static void postHostGagUser(LiveMessageBean liveMessageBean) {
        EventBus.getDefault().post(liveMessageBean, LiveEventKeys.HOST_GAG_USER);
    }
    public static void postAllTaskEnd(Integer code) {
        EventBus.getDefault().post(code, LiveEventKeys.ALL_TASK_END);
    }
}
