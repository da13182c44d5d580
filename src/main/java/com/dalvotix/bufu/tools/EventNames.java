/*
 * Collects in one place the string keys that identify EventBus events and related actions. Senders
 * and receivers match on the string value, so two constants with the same value name the same
 * event. Several keys are built by joining a private base string with a suffix. All of them are
 * compile-time constants that are copied into the classes that use them.
 */
package com.dalvotix.bufu.tools;

/**
 * EventBus 事件标识，在这里统一管理
 */
public class EventNames {

    /**
     * Subscribers compare the value, not the constant name, so the value must stay exactly as
     * written even where its spelling differs from the name.
     */
    public static final String EXPLAIN_VIDEO_CANCEL = "explainVideoCancle";
    public static final String ELECTION_VIDEO_CANCEL = "electionVideoCancle";
    public static final String SEND_ELECTION_VIDEO = "sendElectionVideo";

    public static final String SEND_FIGHT_VIDEO = "sendFightVideo";
    public static final String SEND_CHALLENGE_VIDEO = "sendChallengeVideo";

    public static final String SEND_ELECTION_VIDEO_DEL = "sendElectionVideodel";

    public static final String SEND_VOTE = "sendVote";
    public static final String SEND_VOTE_NIU = "sendVoteNiu";

    public static final String MV_DOWNLOAD = "mvDownload";
    public static final String MV_START_DOWNLOAD = "mvStartDownload";


    public static final String MUSIC_DOWNLOAD_SUCCESS = "musicDownloadSucc";

    public static final String CHAT_MESSAGE_RECEIVER = "chatMessageReceiver";

    public static final String SEND_LOGIN_SUCCESS = "sendLoginSuccess";
    public static final String SEND_CONNECT_RONG = "sendConnectRong";
    public static final String SEND_USER_CANCEL = "sendUserCancel";

    public static final String TOPIC_DELETE_SUCCESS = "topicDeleteSuccess";

    public static final String SEND_DANMAKU_START = "sendDanmakuStart";

    public static final String SEND_DANMAKU_STOP = "sendDanmakuStop";

    public static final String SEND_WHITE_INFO = "sendWhiteInfo";
    public static final String SEND_MESSAGE_FIND = "sendMessageFind";

    public static final String SEND_LIVE_INFO = "sendLiveInfo";
    public static final String SEND_MESSAGE_TIP = "sendMessageTip";
    /**
     * Holds the same string as SEND_MESSAGE_TIP, so posting either one reaches the subscribers of
     * both.
     */
    public static final String SEND_MESSAGE_TIP_ALT = "sendMessageTip";

    public static final String SEND_UPDATE_COIN = "sendUpdateCoin";

    public static final String SEND_WXPAY_SUCCESS = "sendWxpaySucc";

    public static final String SEND_USER_RECEIVE_COIN="sendUserReceiveCoin";

    public static final String EVENT_BUS_TAG  = "EventBus";

    public static final String SEND_VIDEO_IS_TAG_MUX_MP4 = "sendVideoIsTagMuxMp4";

    // 关注的数据已更改
    public static final String CARE_DATA_UPDATE = "careDataUpdate";

    public static final String REMAIN_REWARD_COIN = "remainRewardCoin";

    //视频详情页评论数量
    public static final String VIDEO_COMMENT_NUM = "videoCommentNum";

    //视频上传完毕
    public static final String VIDEO_UPLOAD_COMPLETE = "videoUploadComplete";

    /**
     * The bases are private, so only the joined keys below are visible outside; for example,
     * USER_INFO_FANS is "EventBususerInfofans".
     */
    private static final String EVENT_BUS_USER_INFO = "EventBususerInfo";

    private static final String VIDEO_DETAIL_MAIN = "videoDetailMain";
    public static final String USER_INFO_FANS = EVENT_BUS_USER_INFO + "fans";
    public static final String USER_INFO_ATTENTION = EVENT_BUS_USER_INFO + "attention";
    public static final String USER_INFO_DEL_VIDEO = EVENT_BUS_USER_INFO + "delVideo";
    public static final String USER_INFO_LOVE = EVENT_BUS_USER_INFO + "love";

    // 弹幕开关状态改变
    public static final String DANMU_TOGGLE_CHANGE = "danmu_toggle_change";
    // 弹幕消息推送
    public static final String DANMU_PUSH = "danmu_push";

    public static final String USER_INFO_SEND_WORK = EVENT_BUS_USER_INFO + "sendWork";
    /**
     * Java rejects forward references by simple name in static initializers, so each base must
     * stay declared above the keys built from it.
     */
    public static final String VIDEO_DETAIL_MAIN_DEL = VIDEO_DETAIL_MAIN + "del";
    public static final String VIDEO_DETAIL_MAIN_SEARCH = VIDEO_DETAIL_MAIN + "search";
    /**
     * Built from another joined key, so this one is "videoDetailMainsearchdel", and
     * VIDEO_DETAIL_MAIN_MY_DEL is "videoDetailMainmydel".
     */
    public static final String VIDEO_DETAIL_MAIN_SEARCH_DEL = VIDEO_DETAIL_MAIN_SEARCH + "del";
    public static final String VIDEO_DETAIL_MAIN_MY = VIDEO_DETAIL_MAIN + "my";
    public static final String VIDEO_DETAIL_MAIN_MY_DEL = VIDEO_DETAIL_MAIN_MY + "del";

    public static final String MY_INFO_PHOTO_SET = "myinfophotoset";
    public static final String MY_INFO_BG_SET = "myinfobgset";
    public static final String VIDEO_DETAIL_PK_MSG = "videoDetailPkMsg";
    public static final String MY_INFO_UPDATE = "myInfoUpdata";
    public static final String TICKET_UPDATE = "ticketUpdata";

    public static final String MAIN_CLICK = "mainClick";


    /** 消息相关event */
    public static final String MESSAGE_ACTION_PREFIX = "com.dalvotix.bufu.message";

    public static final String SEND_START_VIDEO = "sendStartVideo";
    public static final String SEND_VIDEO = "sendVideo";
    public static final String SEND_MANAGER_INFO_CHANGE = "sendManagerInfoChange";

    public static final String SEND_IMAGE = "sendImage";
    public static final String SEND_VIDEO_INFO = "sendVideoinfo";

    public static final String HANDPICK_ACTION_PREFIX = "com.dalvotix.bufu.handpick";
}
