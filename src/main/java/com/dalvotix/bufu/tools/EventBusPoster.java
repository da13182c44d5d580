/*
 * Wraps each app event in a static method that posts a payload to the default EventBus under a tag
 * from EventBusActions. Some methods first change local state, so it is already updated when the
 * event goes out: the like, follow and work counters on the UserInfoBean from
 * UserInfoHolder.getUserInfo(), or the stored danmaku on/off setting. Most methods also log
 * through ConditionalLogger under the EVENT_BUS tag before posting. Callers should use these
 * methods instead of posting directly whenever a side effect must go with the event.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.bean.ChallengeEventBean;
import com.dalvotix.bufu.bean.ChatMessageBean;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.EventBusSupportBean;
import com.dalvotix.bufu.bean.VideoDetailDelBean;
import com.dalvotix.bufu.bean.http.bean.MvMoreBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.shooting.bean.MusicFileBean;
import com.dalvotix.bufu.shooting.bean.MvDownloadBean;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import org.simple.eventbus.EventBus;

/**
 * 描述：EventBus的事件发布类
 * 所有有关的发布事件都统一调用这个类
 */
public class EventBusPoster {

    //点赞
    public static void postSupport(EventBusSupportBean bean) {
        // Logs first, then changes the counter, then posts, so every subscriber runs after
        // enjoy_num has changed.
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "准备发布点赞事件");
        //修改自己的数据内容
        UserInfoBean userInfoBean = UserInfoHolder.getUserInfo();
        // An isSupport of 1 lowers the count and 0 raises it; for example enjoy_num 5 with
        // isSupport 1 becomes 4. Any other value leaves the count alone, but the event is still
        // posted.
        if (bean.getIsSupport() == 1) {
            userInfoBean.setEnjoy_num(userInfoBean.getEnjoy_num() - 1);
        } else if (bean.getIsSupport() == 0) {
            userInfoBean.setEnjoy_num(userInfoBean.getEnjoy_num() + 1);
        }
        EventBus.getDefault().post(bean, EventBusActions.EVENT_BUS_USER_INFO_LOVE);
    }

    //关注
    public static void postAttention(EventBusAttentionBean bean) {
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "准备发布关注事件");
        UserInfoBean userInfoBean = UserInfoHolder.getUserInfo();
        // Works like postSupport, applied to Anumber: 1 lowers it by one, 0 raises it by one, and
        // other values change nothing but still post.
        if (bean.getIsAttention() == 1) {
            userInfoBean.setAnumber(userInfoBean.getAnumber() - 1);
        } else if (bean.getIsAttention() == 0) {
            userInfoBean.setAnumber(userInfoBean.getAnumber() + 1);
        }
        EventBus.getDefault().post(bean, EventBusActions.EVENT_BUS_USER_INFO_ATTENTION);
    }

    //删除视频
    public static void postVideoDeleted(Long videoId) {
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "准备发布删除视频事件");
        UserInfoBean userInfoBean = UserInfoHolder.getUserInfo();
        // Always lowers the work count by exactly one per call, whatever the id, and the id alone
        // is the payload.
        userInfoBean.setMnumber(userInfoBean.getMnumber() - 1);
        EventBus.getDefault().post(videoId, EventBusActions.EVENT_BUS_USER_INFO_DEL_VIDEO);
    }

    //作品数增加
    public static void postWorkCount(int work) {
        UserInfoBean userInfoBean = UserInfoHolder.getUserInfo();
        // work is added as given, so a negative value lowers the count; for example Mnumber 3 and
        // work 2 gives 5.
        userInfoBean.setMnumber(userInfoBean.getMnumber() + work);
        // The payload is the new total, not the increment, boxed to an Integer.
        EventBus.getDefault().post(userInfoBean.getMnumber(), EventBusActions.EVENT_BUS_USER_INFO_SEND_WORK);
    }

    //删除视频后，从视频列表删除这个视频
    public static void postVideoDetailDel(VideoDetailDelBean bean) {
        // Only posts the bean; unlike postVideoDeleted, no counter on the user info changes here.
        EventBus.getDefault().post(bean, EventBusActions.VIDEO_DETAIL_MAIN_DEL);
    }

    /**
     * Uses a different tag from postVideoDetailDel, so only subscribers to the search-list tag
     * receive it.
     */
    public static void postVideoDetailSearchDel(VideoDetailDelBean bean) {
        EventBus.getDefault().post(bean, EventBusActions.VIDEO_DETAIL_MAIN_SEARCH_DEL);
    }

    public static void postVideoDetailMyDel(VideoDetailDelBean beans) {
        EventBus.getDefault().post(beans, EventBusActions.VIDEO_DETAIL_MAIN_MY_DEL);
    }

    public static void postUserInfoUpdate(UserInfoBean beans) {
        EventBus.getDefault().post(beans, EventBusActions.MY_INFO_UPDATA);
    }

    /**
     * The int is boxed to an Integer when posted; no local state changes.
     */
    public static void postTicketUpdate(int beans) {
        EventBus.getDefault().post(beans, EventBusActions.TICKET_UPDATA);
    }

    public static void postPhotoSet(String url) {
        EventBus.getDefault().post(url, EventBusActions.MY_INFO_PHOTO_SET);
    }

    public static void postBgSet(String url) {
        EventBus.getDefault().post(url, EventBusActions.MY_INFO_BG_SET);
    }

    public static void postStartVideo(Long beans) {
        EventBus.getDefault().post(beans, EventBusActions.SEND_START_VIDEO);
    }

    /**
     * Shares the SEND_VIDEO tag but posts a boxed Integer, while postStartVideo posts a Long under
     * SEND_START_VIDEO.
     */
    public static void postVideo(int beans) {
        EventBus.getDefault().post(beans, EventBusActions.SEND_VIDEO);
    }

    /**
     * The long argument is boxed to a Long for the post.
     */
    public static void postManagerInfoChange(long managerId) {
        EventBus.getDefault().post(managerId, EventBusActions.SEND_MANAGER_INFO_CHANGE);
    }

    public static void postDanmakuStart(Integer danmakuStart) {
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "准备发布开启弹幕事件");
        // Writes true under the key "openDanmu" before posting, so a subscriber that reads that
        // setting while handling the event sees the new value.
        SpUtil.putParam("openDanmu", true);
        EventBus.getDefault().post(danmakuStart, EventBusActions.SEND_DANMAKU_START);
    }

    public static void postDanmakuStop(Integer danmakuStop) {
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "准备发布关闭弹幕事件");
        // Mirror of postDanmakuStart: it stores false under the same "openDanmu" key before
        // posting.
        SpUtil.putParam("openDanmu", false);
        EventBus.getDefault().post(danmakuStop, EventBusActions.SEND_DANMAKU_STOP);
    }

    public static void postChallengeVideo(long beans) {
        EventBus.getDefault().post(beans, EventBusActions.SEND_CHALLENGE_VIDEO);
    }

    /**
     * 投票给跟拍视频
     */
    public static void postVote(long beans) {
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "准备发布投票事件");
        EventBus.getDefault().post(beans, EventBusActions.SEND_VOTE);
    }

    /**
     * 下载MV
     */
    public static void postMvDownload(MvMoreBean bean) {
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "准备发布MV下载事件");
        EventBus.getDefault().post(bean, EventBusActions.MV_DOWNLOAD);
    }

    /**
     * 开始下载MV
     */
    public static void postMvStartDownload(MvDownloadBean bean) {
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "准备发布MV开始下载事件");
        EventBus.getDefault().post(bean, EventBusActions.MV_START_DOWNLOAD);
    }

    /**
     * 音乐下载完成
     */
    public static void postMusicDownloadSuccess(MusicFileBean bean) {
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "准备发布音乐下载成功事件");
        EventBus.getDefault().post(bean, EventBusActions.MUSIC_DOWNLOAD_SUCC);
    }

    /**
     * 聊天消息到达
     */
    public static void postChatMessage(ChatMessageBean bean) {
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "准备发布聊天信息到达事件");
        EventBus.getDefault().post(bean, EventBusActions.CHAT_MESSAGE_RECEIVER);
    }

    /**
     * 投票给牛
     **/
    public static void postVoteNiu(ChallengeEventBean bean) {
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "准备发布投牛事件");
        EventBus.getDefault().post(bean, EventBusActions.SEND_VOTE_NIU);
    }

    /**
     * Passes the caller's Integer straight through as the payload; only the tag carries the
     * meaning.
     */
    public static void postConnectRong(Integer connectRong) {
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "准备发布通知主页连接融云事件");
        EventBus.getDefault().post(connectRong, EventBusActions.SEND_CONNECT_RONG);
    }

    public static void postLoginSuccess(Integer loginSuccess) {
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "准备发布登录成功事件");
        EventBus.getDefault().post(loginSuccess, EventBusActions.SEND_LOGIN_SUCCESS);
    }

    public static void postWhiteInfo(String mess) {
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "准备发布填写信息成功事件");
        EventBus.getDefault().post(mess, EventBusActions.SEND_WHITE_INFO);
    }

    public static void postLiveInfo(int i){
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "准备发布直播推送事件");
        EventBus.getDefault().post(i, EventBusActions.SEND_LIVE_INFO);
    }

    /**
     * The boolean is boxed and posted unchanged; a false value posts too.
     */
    public static void postMessageTip(boolean i){
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "是否显示消息提示");
        EventBus.getDefault().post(i, EventBusActions.SEND_MESSAGE_TIP);
    }

    public static void postUpdateCoin(int i){
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "不服币更新提示");
        EventBus.getDefault().post(i, EventBusActions.SEND_UPDATE_COIN);
    }
    /**
     * Like postMessageTip, a boxed boolean under its own tag, with no local state touched.
     */
    public static void postWxpaySuccess(boolean info){
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "微信支付成功");
        EventBus.getDefault().post(info, EventBusActions.SEND_WXPAY_SUCC);
    }

    public static void postReceiveCoin(Integer info){
        ConditionalLogger.logEvent(EventBusActions.EVENT_BUS, "用户登录成功，领取金币");
        EventBus.getDefault().post(info, EventBusActions.SEND_USER_RECEIVE_COIN);
    }
}
