/*
 * Connects a live room to its Tencent IM group chat. Incoming custom messages are decoded into
 * room events, and outgoing actions are encoded as custom messages. Incoming batches reach
 * handleMessages through MessageListenerAdapter, and each custom element goes to handleCustomElem,
 * which parses a userAction/actionParam/body JSON envelope and dispatches on userAction to the
 * LiveRoomEventCallback. Every sendC2C and sendGroup overload funnels into sendC2CFull or
 * sendGroupFull, which build that same envelope with buildTimMessage and buildUserBean.
 * initConversation must succeed before group sends or message handling. After onRelease clears
 * roomInfo and listener, incoming custom messages are rejected and only logged.
 */
package com.dalvotix.bufu.onlive.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.onlive.LiveRoomUtils;
import com.dalvotix.bufu.onlive.av.AvLoginControl;
import com.dalvotix.bufu.onlive.bean.LiveGiftAllBean;
import com.dalvotix.bufu.onlive.bean.LiveGiftBean;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.bean.LivePKListBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;
import com.dalvotix.bufu.onlive.bean.MessageLightenAllBean;
import com.dalvotix.bufu.onlive.bean.json.MessageBuyGoodsBean;
import com.dalvotix.bufu.onlive.bean.json.MessageEnterBean;
import com.dalvotix.bufu.onlive.bean.json.MessageGagBean;
import com.dalvotix.bufu.onlive.bean.json.MessageGiftAllBean;
import com.dalvotix.bufu.onlive.bean.json.MessageGiftBean;
import com.dalvotix.bufu.onlive.bean.json.MessageLightenBean;
import com.dalvotix.bufu.onlive.bean.json.MessageLiveIdBean;
import com.dalvotix.bufu.onlive.bean.json.MessageNumberBean;
import com.dalvotix.bufu.onlive.bean.json.MessagePKListBean;
import com.dalvotix.bufu.onlive.bean.json.MessageRedPacketBean;
import com.dalvotix.bufu.onlive.bean.json.MessageRoomManagerBean;
import com.dalvotix.bufu.onlive.bean.json.MessageStartSimplePkBean;
import com.dalvotix.bufu.onlive.bean.json.MessageUserBean;
import com.dalvotix.bufu.onlive.listener.AbstractAvListener;
import com.dalvotix.bufu.onlive.listener.LiveRoomEventCallback;
import com.dalvotix.bufu.tools.UserInfoHolder;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMValueCallBack;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LiveChatHandler extends BaseLiveHelper {

    /**
     * Numeric userAction codes carried in the envelope. handleCustomElem matches its cases purely
     * by number, so the value a sender passes decides which callback runs on the receiving side.
     */
    public static final int ACTION_ROOM_CLOSE = 100;// 直播间关闭
    public static final int ACTION_ROOM_KICK = 101;
    public static final int ACTION_ROOM_MUTE = 102;

    public static final int ACTION_ROOM_GAG = 104;
    public static final int ACTION_ROOM_MANAGER = 105;
    public static final int ACTION_VIP_USER = 106;
    public static final int ACTION_V_USER = 107;

    public static final int ACTION_LIKE = 203;
    public static final int ACTION_SIMPLE_PK = 208;
    public static final int TYPE_GIFT_ALL = 210;// 全场礼物
    public static final int TYPE_LIGHTEN_ALL = 211;// 全场点亮
    public static final int TYPE_RED_PACKET = 212;// 红包

    public static final int TYPE_PK_LIST = 300;
    public static final int TYPE_PK_UPDATE = 301;
    public static final int TYPE_LIVE_STATE = 302;// 直播加载状态
    public static final int TYPE_NICK_CHANGE = 303;
    public static final int TYPE_ROOM_NOTICE = 304;
    public static final int TYPE_ROOM_PUSH = 305;
    public static final int TYPE_ROOM_STATUS = 306;
    public static final int TYPE_ROOM_SWITCH = 307;
    public static final int TYPE_ROOM_SHARE = 309;
    public static final int TYPE_PK_START = 310;
    public static final int TYPE_PK_END = 311;
    public static final int TYPE_LIVE_OVER = 400;
    public static final int TYPE_LIVE_PAUSE = 401;
    public static final int TYPE_BUY_GOODS = 600;//买到商品

    public static final int ACTION_ROBOT_USER = 201;
    public static final int ACTION_FOLLOW = 202;
    public static final int ACTION_SHARE = 204;
    public static final int ACTION_ENTER = 205;
    public static final int ACTION_LEAVE = 206;
    public static final int ACTION_GIFT = 207;

    public static final int ACTION_GIFT_ALL = 209;

    /**
     * The negative codes -1 and -2 carry a plain-text body that handleCustomElem forwards
     * unchanged to onWarn and onTip.
     */
    public static final int ACTION_CHAT = 0;// 聊天消息
    public static final int ACTION_COMMENT = 1;// 评论 互动
    public static final int ACTION_DANMAKU = 500;// 弹幕
    public static final int ACTION_TOAST = -1;
    public static final int ACTION_ALERT = -2;

    /**
     * Keys of the JSON envelope. buildTimMessage writes all three, and handleCustomElem needs all
     * three because JSONObject.getString and getInt throw when a key is absent.
     */
    public static final String KEY_USER_ACTION = "userAction";
    public static final String KEY_ACTION_PARAM = "actionParam";
    public static final String KEY_BODY = "body";

    /**
     * Holds a value only while sendC2CFull runs; its finally block resets it to null after each
     * send.
     */
    private TIMConversation c2cConversation;
    /**
     * Assigned by initConversation. sendGroupFull and handleMessages dereference it, so they rely
     * on initConversation having found the conversation.
     */
    private TIMConversation groupConversation;
    // 接收tim消息
    private TIMMessageListener messageListener = MessageListenerAdapter.create(this);

    /**
     * Flipped on every nextSide call, so message sides alternate across all callers of this
     * handler.
     */
    private boolean sideFlag;// 聊天消息左右
    protected LiveRoomInfoBean roomInfo;

    protected LiveRoomEventCallback listener;// 直播回调

    public LiveChatHandler(LiveRoomInfoBean roomInfo, LiveRoomEventCallback listener) {
        this.roomInfo = roomInfo;
        this.listener = listener;
    }

    /**
     * Looks up the group conversation whose id is the room id as a string. If none is returned, it
     * reports through onNotice and returns before registering the message listener, so no incoming
     * messages are delivered and groupConversation stays null.
     */
    public void initConversation() {

        groupConversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group, String.valueOf(roomInfo.getRoomId()));// 获取群会话

        if (groupConversation == null) {
            listener.onNotice("初始化消息失败，请重试！");
            return;
        }

        TIMManager.getInstance().addMessageListener(messageListener);
    }

    public void onPause() {

    }

    /**
     * The quit state is stored only while not released, because onRelease nulls roomInfo. The
     * listener is unregistered in either case.
     */
    public void prepareQuit(int state) {
        ConditionalLogger.trace(TAG, "prepareQuitRoom state = " + state);
        if (!released) {
            roomInfo.setQuitState(state);
        }
        stopListening();
    }

    /**
     * Removing the listener runs even after release, so no further batches reach handleMessages.
     * onReconnect fires only while the callback is still set.
     */
    private void stopListening() {
        TIMManager.getInstance().removeMessageListener(messageListener);
        if (!released) {
            listener.onReconnect();
        }
    }

    /**
     * Called by MessageListenerAdapter with each batch. The sender id comes from the profile
     * identifier when a profile exists, otherwise from getSender. A group-dissolved system element
     * triggers onDisconnect only when that sender is the room owner. Custom elements go to
     * handleCustomElem, and every other element type is ignored.
     */
    void handleMessages(List<TIMMessage> timMsgs) {

        // Marks the message at index 0 as read. An empty batch skips this step, since get(0) would
        // throw.
        if (!timMsgs.isEmpty()) {
            groupConversation.setReadMessage(
                    timMsgs.get(0));// 设置最后一条群消息为已读
        }

        // Walks indexes from last to first, so for a batch [A, B, C] the callbacks see C, then B,
        // then A. Null elements are skipped.
        for (int i = timMsgs.size() - 1; i >= 0; i--) {
            TIMMessage msg = timMsgs.get(i);
            for (int j = 0; j < msg.getElementCount(); ++j) {
                if (msg.getElement(j) != null) {
                    TIMElem elem = msg.getElement(j);//消息内容
                    TIMElemType elemType = elem.getType();

                    String uid = msg.getSender();
                    if (msg.getSenderProfile() != null) {
                        uid = msg.getSenderProfile().getIdentifier();
                        msg.getSenderProfile().getNickName();
                    }

                    if (elemType == TIMElemType.GroupSystem) {
                        TIMGroupSystemElem timGroupSystemElem =
                                (TIMGroupSystemElem) elem;
                        // The released check comes first because roomInfo is null after onRelease,
                        // and getUserBean would then throw.
                        if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
                                == timGroupSystemElem.getSubtype()) {
                            //聊天群已经解散
                            if (!released) {
                                if (LiveRoomUtils.isSameUserId(roomInfo.getUserBean().getId(), uid)) {//主播
                                    listener.onDisconnect();
                                }
                            }
                        }
                    }

                    if (elemType == TIMElemType.Custom) {
                        handleCustomElem(elem, uid);
                    }

                }
            }
        }
    }


    /**
     * Decodes the element bytes as UTF-8 JSON and validates them before dispatch. actionParam must
     * be non-empty and parse to MessageUserBean, a non-null roomId must equal this room's, and
     * body must be present. Every exception, including one thrown by a callback inside the switch,
     * ends in the catch block and is only logged, so one bad message does not stop the loop in
     * handleMessages.
     */
    private void handleCustomElem(TIMElem elem, String uid) {
        try {
            // After onRelease both fields are null; throwing here sends the message to the catch
            // block instead of failing deeper in the switch.
            if (listener == null || roomInfo == null) {
                throw new DataErrorException("类已经被释放");
            }
            TIMCustomElem custom = (TIMCustomElem) elem;
            String json = new String(custom.getData(), "UTF-8");

            ConditionalLogger.info(TAG, "receive message", json);

            // A payload that is a JSON array or a scalar fails this cast with ClassCastException,
            // which is also caught below.
            JSONObject jsonObject = (JSONObject) new JSONTokener(json).nextValue();

            String userJson = jsonObject.getString(KEY_ACTION_PARAM);
            if (TextUtils.isEmpty(userJson)) {
                throw new DataErrorException("缺少 userInfo 数据");
            }
            MessageUserBean messageUserBean = JSON.parseObject(userJson, MessageUserBean.class);
            if (messageUserBean == null) {
                throw new JSONException("解析 userInfo 失败");
            }
            // A missing roomId is accepted, so only messages that name a different room are
            // dropped.
            if (messageUserBean.getRoomId() != null && !messageUserBean.getRoomId().equals(roomInfo.getRoomId())) {
                throw new DataErrorException("roomId 错误");
            }
            if (TextUtils.isEmpty(messageUserBean.getTuid())) {// 未带 tuid 时使用发送者
                messageUserBean.setTuid(uid);
            }

            LiveUserBean userBean = new LiveUserBean(messageUserBean);

            // getString already throws when the key is absent. An empty body passes this check,
            // and for code 205 it selects the default count of 1.
            String body = jsonObject.getString(KEY_BODY);
            if (body == null) {
                throw new DataErrorException("缺少 " + KEY_BODY + " 数据");
            }

            // Codes with no case fall to default and are dropped without a callback.
            switch (jsonObject.getInt(KEY_USER_ACTION)) {
                case ACTION_CHAT: //聊天
                    // Chat lines use message type 4, and their side comes from nextSide rather
                    // than from the sender's msgType.
                    listener.onMessageReceived(buildMessage(userBean, 4, nextSide(), userBean.getText()));
                    break;
                case ACTION_COMMENT: //普通评论
                case ACTION_DANMAKU: // 弹幕
                    // Senders with isCompere 1 get message type 5 and everyone else gets 0, while
                    // the side follows the sender's msgType. userAction is read again because
                    // comment and danmaku share this case.
                    int message_type = userBean.getIsCompere() == 1 ? 5 : 0;
                    LiveMessageBean msgBean = buildMessage(userBean, message_type, userBean.getMsgType(), userBean.getText());
                    if (jsonObject.getInt(KEY_USER_ACTION) == ACTION_DANMAKU) {
                        msgBean.setDanmaku(true);
                    }
                    listener.onMessageReceived(msgBean);
                    break;
                case ACTION_ROOM_CLOSE: //直播间关闭
                    listener.onDisconnect();
                    break;
                case ACTION_ROOM_MUTE: //个人禁言结束
                    listener.onGagEnd();
                    break;
                case ACTION_VIP_USER: //禁言消息
                    MessageGagBean messageGagBean = JSON.parseObject(body, MessageGagBean.class);
                    listener.onGagMessage(messageGagBean);
                    break;
                case ACTION_V_USER://房管消息
                    MessageRoomManagerBean messageRoomManagerBean = JSON.parseObject(body, MessageRoomManagerBean.class);
                    listener.onManagerMessage(messageRoomManagerBean);
                    break;
                case ACTION_ROBOT_USER: //vip 用户进入直播间
                    // Code 201 builds a header user flagged as VIP.
                    LiveHeaderUserBean liveHeaderUserBean = new LiveHeaderUserBean(messageUserBean);
                    liveHeaderUserBean.setIsVIP(1);
                    listener.onUserJoined(liveHeaderUserBean);
                    break;
                case ACTION_FOLLOW: // v 用户进入直播间
                    // Code 202 builds a header user flagged as V.
                    LiveHeaderUserBean vUser = new LiveHeaderUserBean(messageUserBean);
                    vUser.setIsV(1);
                    listener.onUserJoined(vUser);
                    break;
                case ACTION_LIKE: // 用户进入直播间
                    // Code 203 takes the robot flag from the body's is_moke field.
                    MessageEnterBean messageEnterBean = JSON.parseObject(body, MessageEnterBean.class);
                    LiveHeaderUserBean user = new LiveHeaderUserBean(messageUserBean);
                    user.setIsRobot(messageEnterBean.getIs_moke());//0=非模拟观众，1=模拟观众；
                    listener.onUserJoined(user);
                    break;
                case ACTION_SHARE:
                    listener.onUserUpdated(userBean);
                    break;

                case ACTION_ENTER: // pk分数
                    // Code 205 defaults the count to 1 when body is empty; a non-empty body
                    // supplies the number. The count is passed together with the sender's msgType.
                    int num = 1;
                    if (!TextUtils.isEmpty(body)) {
                        MessageNumberBean messageNumberBean = JSON.parseObject(body, MessageNumberBean.class);
                        num = messageNumberBean.getNumber();
                    }

                    listener.onPkScore(num, userBean.getMsgType());
                    break;
                case ACTION_LEAVE: //礼物
                    MessageGiftBean messageGiftBean = JSON.parseObject(body, MessageGiftBean.class);
                    LiveGiftBean liveGiftBean = new LiveGiftBean(userBean, messageGiftBean);
                    listener.onGiftShown(liveGiftBean);
                    break;
                case ACTION_GIFT: //点赞
                    // Codes 207, 208 and 209 post a system line only for senders whose uid is
                    // positive. Code 207 uses message type 2, and codes 208 and 209 use type 1.
                    if (userBean.getUid() > 0) {
                        listener.onMessageReceived(buildMessage(
                                userBean,
                                2,
                                userBean.getMsgType(),
                                "我点赞了"
                        ));
                    }
                    break;
                case ACTION_SIMPLE_PK: //关注主播
                    if (userBean.getUid() > 0) {
                        listener.onMessageReceived(buildMessage(
                                userBean,
                                1,
                                userBean.getMsgType(),
                                userBean.getNickName() + "关注了主播"
                        ));
                    }
                    break;
                case ACTION_GIFT_ALL: // 分享
                    if (userBean.getUid() > 0) {
                        listener.onMessageReceived(buildMessage(
                                userBean,
                                1,
                                nextSide(),
                                userBean.getNickName() + "分享了直播"
                        ));
                    }
                    break;
                case TYPE_GIFT_ALL://全场礼物
                    MessageGiftAllBean messageGiftAllBean = JSON.parseObject(body, MessageGiftAllBean.class);
                    listener.onGiftAll(new LiveGiftAllBean(userBean, messageGiftAllBean));
                    break;
                case TYPE_LIGHTEN_ALL://全场点亮
                    //本场点亮
                    MessageLiveIdBean messageLiveIdBean = JSON.parseObject(body, MessageLiveIdBean.class);
                    // Code 211 compares live_id, turned into a string, with this room's id. On a
                    // match the body is parsed a second time as a lightening message for this
                    // room; otherwise it becomes a room-wide gift banner.
                    if (String.valueOf(messageLiveIdBean.getLive_id()).equals(roomInfo.getRoomId())) {
                        MessageLightenBean messageLightenBean = JSON.parseObject(body, MessageLightenBean.class);
                        listener.onLightenMessage(messageLightenBean);
                    } else {
                        MessageLightenAllBean messageLightenAllBean = JSON.parseObject(body, MessageLightenAllBean.class);
                        listener.onGiftAll(new LiveGiftAllBean(userBean, messageLightenAllBean));
                    }

                    break;
                case TYPE_RED_PACKET://红包
                    MessageRedPacketBean messageRedPacketBean = JSON.parseObject(body, MessageRedPacketBean.class);
                    listener.onRedPacketMessage(messageRedPacketBean);
                    break;

                case TYPE_PK_LIST://PK 列表
                    // Code 300 is ignored unless the room type is 0.
                    if (roomInfo.getType() != 0) {
                        break;
                    }
                    MessagePKListBean messagePKListBean = JSON.parseObject(body, MessagePKListBean.class);
                    listener.onPkListUpdated(new LivePKListBean(userBean, messagePKListBean));
                    break;

                case TYPE_PK_UPDATE://PK 分数
                    listener.onPkUpdate(body);
                    break;

                case TYPE_LIVE_OVER:
                    listener.onPkEnd();
                    break;
                case TYPE_LIVE_STATE://直播加载开启
                    listener.onLoadStart();
                    break;
                case TYPE_PK_START:
                    listener.onLoadEnd();
                    break;

                case TYPE_NICK_CHANGE:
                    listener.onAnnounce(userBean.getNickName());
                    break;

                case ACTION_TOAST:
                    listener.onWarn(body);
                    break;
                case TYPE_PK_END:
                    MessageStartSimplePkBean messageStartSimplePkBean = JSON.parseObject(body, MessageStartSimplePkBean.class);
                    listener.onSimplePkStart(messageStartSimplePkBean);
                    break;

                case ACTION_ALERT:
                    listener.onTip(body);
                    break;
                case TYPE_BUY_GOODS: //卖货主播端收到消息
                    // Code 600 passes sell_num to onLevel and posts a purchase line formatted in
                    // the default locale. For example, nick_name "A" with count 2 gives
                    // "A刚买了2件宝贝".
                    MessageBuyGoodsBean messageBuyGoodsBean = JSON.parseObject(body, MessageBuyGoodsBean.class);
                    //主播端更新商品的信息
                    listener.onLevel(messageBuyGoodsBean.getSell_num());
                    listener.onMessageReceived(buildMessage(
                            userBean,
                            1,
                            nextSide(),
                            String.format(Locale.getDefault(), "%s刚买了%d件宝贝", messageBuyGoodsBean.getNick_name(), messageBuyGoodsBean.getCount())
                    ));

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // logMessage skips exceptions whose message is null or empty, though the stack trace
            // above is still printed.
            logMessage(e.getMessage());
        }


    }

    /**
     * Returns 1, 0, 1, 0 and so on, starting from 1 because sideFlag starts false. The state is
     * shared by incoming chat, share and purchase lines.
     */
    public int nextSide() {
        int msgType = sideFlag ? 0 : 1;
        sideFlag = !sideFlag;
        return msgType;
    }

    /**
     * messageType is the display category (4 for chat, 2 for likes and 1 for follow, share and
     * purchase lines in this file), and msgType is the left/right side. Name and level are copied
     * from the user bean.
     */
    public LiveMessageBean buildMessage(LiveUserBean userBean, int messageType, int msgType, String text) {
        LiveMessageBean liveMessageBean = new LiveMessageBean(messageType, msgType, text);

        liveMessageBean.setName(userBean.getNickName());
        liveMessageBean.setLevel(userBean.getLevel());

        liveMessageBean.userInfo = userBean;


        return liveMessageBean;
    }

    private void logMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ConditionalLogger.format(TAG, msg);
        }
    }

    /**
     * The sendC2C overloads only fill in defaults (empty body, msgType 0, no listener) before
     * calling sendC2CFull.
     */
    public void sendC2C(int userAction, String uid, int msgType) {
        sendC2CFull(userAction, uid, "", msgType, null);
    }

    public void sendC2C(int userAction, String uid, int msgType, AbstractAvListener listener) {
        sendC2CFull(userAction, uid, "", msgType, listener);
    }

    public void sendC2C(int userAction, String uid, String body, int msgType) {
        sendC2CFull(userAction, uid, body, msgType, null);
    }

    public void sendC2C(int userAction, String uid) {
        sendC2CFull(userAction, uid, "", 0, null);
    }

    public void sendC2C(int userAction, String uid, AbstractAvListener listener) {
        sendC2CFull(userAction, uid, "", 0, listener);
    }

    public void sendC2C(int userAction, String uid, String body) {
        sendC2CFull(userAction, uid, body, 0, null);
    }

    public void sendC2C(int userAction, String uid, String body, AbstractAvListener listener) {
        sendC2CFull(userAction, uid, body, 0, listener);
    }

    /**
     * Each call looks up the one-to-one conversation for uid. On success the raw callback result
     * is cast to TIMMessage and onAvStart fires, and on failure notifySendError runs; both notify
     * only while not released. A serialization failure is reported synchronously with code -1.
     */
    public void sendC2CFull(final int userAction, String uid, String body, final int msgType, final AbstractAvListener listener) {
        try {
            c2cConversation = TIMManager.getInstance().getConversation(
                    TIMConversationType.C2C, uid);// 获取单聊会话

            c2cConversation.sendMessage(buildTimMessage(userAction, body, msgType),
                    new TIMValueCallBack() {//发送消息回调
                        @Override
                        public void onSuccess(Object o) {
                            handleSent((TIMMessage) o);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            notifySendError(listener, code, desc);
                        }

                        public void handleSent(TIMMessage message) {
                            if (listener != null && !released) {
                                listener.onAvStart();
                            }
                        }
                    });

        } catch (JSONException e) {
            notifySendError(listener, -1, "Json 序列化失败");
        } finally {
            c2cConversation = null;
        }
    }


    /**
     * The sendGroup overloads fill in the same defaults as sendC2C, targeting the room's group
     * conversation instead.
     */
    public void sendGroup(int userAction, int msgType) {
        sendGroupFull(userAction, "", msgType, null);
    }

    public void sendGroup(int userAction, int msgType, AbstractAvListener listener) {
        sendGroupFull(userAction, "", msgType, listener);
    }

    public void sendGroup(int userAction) {
        sendGroupFull(userAction, "", 0, null);
    }

    public void sendGroup(int userAction, AbstractAvListener listener) {
        sendGroupFull(userAction, "", 0, listener);
    }

    public void sendGroup(int userAction, String body) {
        sendGroupFull(userAction, body, 0, null);
    }

    public void sendGroup(int userAction, String body, AbstractAvListener listener) {
        sendGroupFull(userAction, body, 0, listener);
    }

    public void sendGroup(int userAction, String body, int msgType) {
        sendGroupFull(userAction, body, msgType, null);
    }

    /**
     * Sends through groupConversation, so initConversation must have found the conversation.
     * Success and failure reach the listener exactly as in sendC2CFull.
     */
    public void sendGroupFull(final int userAction, String body, final int msgType, final AbstractAvListener listener) {


        try {
            groupConversation.sendMessage(buildTimMessage(userAction, body, msgType),
                    new TIMValueCallBack<TIMMessage>() {//发送消息回调
                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            handleSent(timMessage);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            notifySendError(listener, code, desc);
                        }

                        public void handleSent(TIMMessage message) {
                            if (listener != null && !released) {
                                listener.onAvStart();
                            }
                        }
                    });
        } catch (JSONException e) {
            notifySendError(listener, -1, "Json 序列化失败");
        }
    }

    /**
     * Every failure is logged. Codes 85 and 6011 map to fixed texts, and any other code, including
     * the -1 used for JSON errors, maps to "未知错误". A null listener or a released handler means the
     * failure is only logged.
     */
    private void notifySendError(AbstractAvListener listener, int errorCode, String message) {
        ConditionalLogger.trace(TAG, "发送消息失败 code: " + errorCode + " " + "msg: " + message);

        if (listener != null && !released) {
            switch (errorCode) {
                case 85:
                    listener.onAvError(errorCode, "消息太长");
                    break;

                case 6011:
                    listener.onAvError(errorCode, "群主不存在");
                    break;

                default:
                    listener.onAvError(errorCode, "未知错误");
                    break;

            }
        }
    }


    /**
     * actionParam is stored as a JSON string nested inside the envelope, which is why
     * handleCustomElem reads it with getString and parses it again. For example, userAction 1 with
     * body "hi" yields actionParam text "hi" and body "hi". Other actions send the sender bean
     * without text.
     */
    private TIMMessage buildTimMessage(int userAction, String body, int msgType) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_USER_ACTION, userAction);
        jsonObject.put(KEY_ACTION_PARAM,
                (userAction== ACTION_COMMENT || userAction == ACTION_DANMAKU) ? buildActionParam(body, msgType) : toJsonParam(msgType));
        jsonObject.put(KEY_BODY, body);
        String sendMsg = jsonObject.toString();

        TIMMessage msg = new TIMMessage();
        TIMCustomElem custom = new TIMCustomElem();
        custom.setData(sendMsg.getBytes());
        custom.setDesc("");
        msg.addElement(custom);

        ConditionalLogger.info(TAG, "send message", sendMsg);
        return msg;
    }


    /**
     * Builds the local user's bean the same way outgoing messages do, for local display.
     */
    public LiveUserBean getUserInfo(int msgType) {
        return new LiveUserBean(buildUserBean(msgType));
    }

    private String toJsonParam(int msgType) {
        MessageUserBean messageUserBean = buildUserBean(msgType);
        return toJson(messageUserBean);
    }

    /**
     * An empty body leaves the bean's text at whatever MessageUserBean holds by default.
     */
    private String buildActionParam(String body, int msgType) {
        MessageUserBean messageUserBean = buildUserBean(msgType);
        if (!TextUtils.isEmpty(body)) {
            messageUserBean.setText(body);
        }
        return toJson(messageUserBean);
    }

    /**
     * A logged-in user gets the full profile from UserInfoHolder, and a room of type 2 also sets
     * isCompere 1, which receivers turn into message type 5. A guest gets user id 0, level 0, no
     * auth image and a VIP flag of 0, with the avatar and nickname taken from AvLoginControl.
     * msgType is set in both branches.
     */
    public MessageUserBean buildUserBean(int msgType) {
        MessageUserBean messageUserBean;
        if (UserInfoHolder.isLoggedIn()) {
            messageUserBean = new MessageUserBean(
                    roomInfo.getRoomId(),
                    AvLoginControl.getInstance().getIdentifier(),
                    UserInfoHolder.getUserId(),
                    UserInfoHolder.getUserInfo().getLevel(),
                    UserInfoHolder.getUserInfo().getAvatars_url(),
                    UserInfoHolder.getNickName(),
                    UserInfoHolder.getUserInfo().getAuth_image(),
                    UserInfoHolder.isVip() ? 1 : 0);

            if (roomInfo.getType() == 2) {
                messageUserBean.setIsCompere(1);
            }

        } else {
            messageUserBean = new MessageUserBean(
                    roomInfo.getRoomId(),
                    AvLoginControl.getInstance().getIdentifier(),
                    0L,
                    0,
                    AvLoginControl.getInstance().getAvatarUrl(),
                    AvLoginControl.getInstance().getNickName(),
                    null, 0
            );
        }
        messageUserBean.setMsgType(msgType);

        return messageUserBean;
    }

    public static String toJson(Object bean) {
        return JSON.toJSONString(bean);
    }

    /**
     * handleCustomElem checks these two fields for null, and the other callbacks check the
     * released flag before touching them.
     */
    @Override
    protected void onRelease() {
        roomInfo = null;
        listener = null;
    }
}
