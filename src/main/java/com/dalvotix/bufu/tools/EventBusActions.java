/*
 * Holds the string tags that pair each EventBus post with its subscribers, kept in one class so
 * both sides can refer to the same constant. EventBusPoster passes many of these as the second
 * argument of post, and a subscriber is reached only through the tag it posted with, so the value
 * must match character for character. Several tags are built by concatenating a prefix constant,
 * which keeps related tags grouped by a common start.
 */
package com.dalvotix.bufu.tools;

/**
 * 描述：EventBus的事件类型静态类
 * 大部分事件类型定义在这个类里面，统一管理
 */
public class EventBusActions {

    //圈圈选举界面
    public static final String EXPLAIN_VIDEO_CANCLE = "explainVideoCancle";

    //圈圈选举界面
    public static final String ELECTION_VIDEO_CANCLE = "electionVideoCancle";

    /**
     * 去参加圈圈选举发布
     */
    public static final String SEND_ELECTION_VIDEO = "sendElectionVideo";

    /**
     * 比赛视频
     */
    public static final String SEND_FIGHT_VIDEO = "sendFightVideo";

    /**
     * 选择跟拍视频
     */
    public static final String SEND_CHALLENGE_VIDEO = "sendChallengeVideo";

    /**
     * 取消或删除选举
     */
    public static final String SEND_ELECTION_VIDEO_DEL = "sendElectionVideodel";

    /**
     * 对跟拍视频来投票,发布EVENT
     */
    public static final String SEND_VOTE = "sendVote";

    /**
     * 给牛来投票
     */
    public static final String SEND_VOTE_NIU = "sendVoteNiu";

    /**
     * 下载MV
     */
    public static final String MV_DOWNLOAD = "mvDownload";
    /**
     * 开始下载MV
     */
    public static final String MV_START_DOWNLOAD = "mvStartDownload";
    /**
     * 下载音乐成功
     */
    public static final String MUSIC_DOWNLOAD_SUCC = "musicDownloadSucc";
    /**
     * 聊天消息到达
     */
    public static final String CHAT_MESSAGE_RECEIVER = "chatMessageReceiver";

    /**
     * 登录成功
     */
    public static final String SEND_LOGIN_SUCCESS = "sendLoginSuccess";

    /**
     * 连接融云
     */
    public static final String SEND_CONNECT_RONG = "sendConnectRong";

    /**
     * 取消、删除、退出浮窗
     */
    public static final String SEND_USER_CANCEL = "sendUserCancel";

    /**
     * 话题删除成功
     */
    public static final String TOPIC_DELETE_SUCCESS = "topicDeleteSuccess";

    /**
     * 开启弹幕
     */
    public static final String SEND_DANMAKU_START = "sendDanmakuStart";

    /**
     * 关闭弹幕
     */
    public static final String SEND_DANMAKU_STOP = "sendDanmakuStop";

    /**
     * 填写信息成功
     */
    public static final String SEND_WHITE_INFO = "sendWhiteInfo";

    /**
     * Holds the value "sendMessageFind"; EventBusPoster never posts with this tag, so any posting
     * and subscribing happens elsewhere.
     */
    public static final String SEND_MESSAGE_FIND = "sendMessageFind";


    /**
     * 直播推送
     */
    public static final String SEND_LIVE_INFO = "sendLiveInfo";

    /**
     * 通知主界面显示消息提示
     */
    public static final String SEND_MESSAGE_TIP = "sendMessageTip";

    /**
     * 不服币更新提示
     */
    public static final String SEND_UPDATE_COIN = "sendUpdateCoin";

    /**
     * 微信支付成功
     */
    public static final String SEND_WXPAY_SUCC = "sendWxpaySucc";

    /**
     * 登陆成功后领取金币
     */
    public static final String SEND_USER_RECEIVE_COIN = "sendUserReceiveCoin";

    /**
     * 创建mux视频是ag版本的，需要转码
     * */
    public static final String SEND_VIDEO_IS_TAG_MUX_MP4 = "sendVideoIsTagMuxMp4";
    /**
     * 用户信息界面下的业务进行通信EventBus
     */
    public static final String EVENT_BUS = "EventBus";

    /**
     * Private prefix that is never posted itself; it only builds the user-info tags below, e.g.
     * EVENT_BUS_USER_INFO_FANS becomes "EventBususerInfofans". Because the parts are constants,
     * each joined value is still a compile-time constant and can appear wherever Java requires
     * one, such as annotation attributes.
     */
    private final static String EVENT_BUS_USER_INFO = EVENT_BUS + "userInfo";
    /**
     * 视频详情KEY
     */
    private final static String VIDEO_DETAIL_MAIN = "videoDetailMain";

    /**
     * 关注的发消息给粉丝
     */
    public final static String EVENT_BUS_USER_INFO_FANS = EVENT_BUS_USER_INFO + "fans";
    /**
     * 粉丝发消息给关注的
     */
    public final static String EVENT_BUS_USER_INFO_ATTENTION = EVENT_BUS_USER_INFO + "attention";
    /**
     * 他的作品删除视频给 我的作品
     */
    public final static String EVENT_BUS_USER_INFO_DEL_VIDEO = EVENT_BUS_USER_INFO + "delVideo";


    /**
     * 我发送给他人的数据 点赞
     */
    public final static String EVENT_BUS_USER_INFO_LOVE = EVENT_BUS_USER_INFO + "love";

    /**
     * 弹幕开关改变推送
     */
    public final static String DANMU_TOGGLE_CHANGE = "danmu_toggle_change";

    /**
     * 弹幕推送
     */
    public final static String DANMU_PUSH = "danmu_push";


    /**
     * 我发送给他人的数据 发送作品
     */
    public final static String EVENT_BUS_USER_INFO_SEND_WORK = EVENT_BUS_USER_INFO + "sendWork";

    /**
     * 视频列表删除视图
     */
    public final static String VIDEO_DETAIL_MAIN_DEL = VIDEO_DETAIL_MAIN + "del";
    /**
     * 视频搜索列表
     */
    public final static String VIDEO_DETAIL_MAIN_SEARCH = VIDEO_DETAIL_MAIN + "search";
    /**
     * 视频搜索列表删除视图
     */
    public final static String VIDEO_DETAIL_MAIN_SEARCH_DEL = VIDEO_DETAIL_MAIN + "searchdel";
    /**
     * 我的作品
     */
    public final static String VIDEO_DETAIL_MAIN_MY = VIDEO_DETAIL_MAIN + "my";
    /**
     * 我的作品中删除视图
     */
    public final static String VIDEO_DETAIL_MAIN_MY_DEL = VIDEO_DETAIL_MAIN + "mydel";


    /**
     * wo的作品中更改头像
     */
    public final static String MY_INFO_PHOTO_SET = "myinfophotoset";


    /**
     * wo的作品中更改背景
     */
    public final static String MY_INFO_BG_SET = "myinfobgset";


    /**
     * 视频详情页面的pk消息
     */
    public final static String VIDEO_DETAIL_PK_MSG = "videoDetailPkMsg";


    /**
     * wo的info 变了
     */
    public final static String MY_INFO_UPDATA = "myInfoUpdata";

    /**
     * ticket 变了
     */
    public final static String TICKET_UPDATA = "ticketUpdata";


    /**
     * 首页中的子页面点击变化后，通知多层嵌套的父类更新状态
     */
    public final static String MAIN_CLICK = "mainClick";

    /**
     * 融云消息监听回调ACTION
     */
    public static final String BUFU_MESSAGE_ACTION = "com.dalvotix.bufu.message";

    /**
     * 开始视频合成
     */
    public static final String SEND_START_VIDEO = "sendStartVideo";

    /**
     * 视频处理完成
     */
    public static final String SEND_VIDEO = "sendVideo";

    /**
     * 获取最新圈内信息
     */
    public static final String SEND_MANAGER_INFO_CHANGE = "sendManagerInfoChange";

    /**
     * Holds the value "sendImage"; EventBusPoster has no method that posts with it.
     */
    public static final String SEND_IMAGE = "sendImage";

    /**
     * The value is "sendVideoinfo" with a lower-case i, while SEND_VIDEO is "sendVideo"; referring
     * to the constant rather than retyping the text keeps the two distinct.
     */
    public static final String SEND_VIDEO_INFO = "sendVideoinfo";

    /**
     * 精选相关ACTION
     */
    public static final String HANDPICK_ACTION = "com.dalvotix.bufu.handpick";
}
