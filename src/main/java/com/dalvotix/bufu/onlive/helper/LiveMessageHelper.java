/*
 * Carries live-room text messages both ways as JSON envelopes with userAction, actionParam and
 * body keys. Incoming text comes from RongCloud chat-room messages, which onMessage posts to a
 * Handler, and from Zego room messages, which the IM callback parses at once. Both end in
 * resolveCustomMsg, which checks the header and room id and dispatches on the action to
 * LiveMessageListener. Outgoing actions go through sendRoomMessage, which serializes the envelope
 * with the current user's details, sends it on the shared Zego room and reports the result to a
 * DefaultRequestListener. enterRoom joins the chat room and registers for RongCloud messages, and
 * onRelease unregisters and clears the listener and room info.
 */
package com.dalvotix.bufu.onlive.helper;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.message.listener.MessageListener;
import com.dalvotix.bufu.rongcloud.RongCloudEngine;
import com.dalvotix.bufu.onlive.av.ZegoLoginManager;
import com.dalvotix.bufu.onlive.bean.LiveGiftAllBean;
import com.dalvotix.bufu.onlive.bean.LiveGiftBean;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;
import com.dalvotix.bufu.onlive.bean.json.MessageBankerInfoBean;
import com.dalvotix.bufu.onlive.bean.json.MessageDealBean;
import com.dalvotix.bufu.onlive.bean.json.MessageEnterBean;
import com.dalvotix.bufu.onlive.bean.json.MessageGagBean;
import com.dalvotix.bufu.onlive.bean.json.MessageGameStatusBean;
import com.dalvotix.bufu.onlive.bean.json.MessageGameWinBean;
import com.dalvotix.bufu.onlive.bean.json.MessageGiftAllBean;
import com.dalvotix.bufu.onlive.bean.json.MessageGiftBean;
import com.dalvotix.bufu.onlive.bean.json.MessageNumberBean;
import com.dalvotix.bufu.onlive.bean.json.MessageOtherBetBean;
import com.dalvotix.bufu.onlive.bean.json.MessageUserBean;
import com.dalvotix.bufu.onlive.listener.DefaultRequestListener;
import com.dalvotix.bufu.onlive.listener.LiveMessageListener;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.entity.ZegoConversationMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LiveMessageHelper extends BaseLiveHelper implements MessageListener {

    /**
     * TYPE_OTHER_BET (67) and ACTION_GAME_STATUS (66) are the only actions resolveCustomMsg
     * exempts from the room-id check.
     */
    public static final int TYPE_OTHER_BET = 67;
    public static final int TYPE_BANKER_INFO = 68;

    /**
     * Envelope keys written by serializeMessage and read by resolveCustomMsg; both sides depend on
     * the same names.
     */
    public static final String KEY_USER_ACTION = "userAction";
    public static final String KEY_ACTION_PARAM = "actionParam";
    public static final String KEY_BODY = "body";

    /**
     * Actions -2 and -3 show the body as plain text, while -1 shows it as a system notice.
     */
    public static final int ACTION_ROOM_CLOSED = -2;
    public static final int ACTION_ROOM_KICKED = -3;
    public static final int ACTION_ERROR = -1;

    public static final int ACTION_SYSTEM_NOTICE = 0;

    public static final int ACTION_CHAT = 1;
    public static final int ACTION_DANMAKU = 500;

    public static final int ACTION_ADMIN_CHANGE = 100;
    public static final int ACTION_CLEAR_SCREEN = 102;
    public static final int ACTION_GAG = 106;

    public static final int ACTION_VERIFIED_ENTER = 202;
    public static final int ACTION_ROBOT_ENTER = 203;
    public static final int ACTION_USER_ENTER = 204;
    public static final int ACTION_NUMBER = 205;
    public static final int ACTION_GIFT = 206;
    public static final int ACTION_LIKE = 207;
    public static final int ACTION_FOLLOW = 208;
    public static final int ACTION_SHARE = 209;
    public static final int ACTION_GIFT_ALL = 210;
    public static final int ACTION_GAME_WIN = 214;

    public static final int ACTION_END_LIVE = 400;

    public static final int ACTION_GAME_STATUS = 66;

    protected LiveMessageListener viewCallback;
    protected LiveRoomInfoBean roomInfo;

    private ZegoLiveRoom liveRoom;

    /**
     * Listener for the latest send; each sendRoomMessage overwrites it, and the callback object
     * copies it at creation, so a later send does not change where an earlier send reports.
     */
    protected DefaultRequestListener sendCallback;

    public LiveMessageHelper(LiveRoomInfoBean roomInfo, LiveMessageListener viewCallback) {
        this.roomInfo = roomInfo;
        this.viewCallback = viewCallback;

        // Setting the IM callback here means Zego room messages reach resolveCustomMsg from
        // construction on, before enterRoom is called.
        liveRoom = ZegoLoginManager.getInstance().getZegoRoom();

        liveRoom.setZegoIMCallback(imCallback);
    }


    public void enterRoom() {
        // Success is ignored; a failed join only shows a retry notice through viewCallback.
        RongCloudEngine.getInstance().joinChatRoom(roomInfo.getRoomId(),-1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                viewCallback.onNotice("初始化聊天室失败，请重试！");
            }
        });

        // The listener is registered right away, without waiting for the join result.
        RongCloudEngine.getInstance().setMessageListener(LiveMessageHelper.this);
    }

    private IZegoIMCallback imCallback = new IZegoIMCallback() {
        @Override
        public void onUserUpdate(ZegoUserState[] zegoUserStates, int updateType) {

        }

        @Override
        public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] zegoConversationMessages) {
            // Each content string is parsed directly, without passing through messageHandler.
            for (ZegoRoomMessage message : zegoConversationMessages) {
                resolveCustomMsg(message.content);
            }
        }

        @Override
        public void onRecvConversationMessage(String userId, String conversationId, ZegoConversationMessage zegoConversationMessage) {

        }
    };

    /**
     * Chat room messages; only text messages carry room actions.
     */
    @Override
    public void onMessage(io.rong.imlib.model.Message rongMessage) {
        if (!(rongMessage.getContent() instanceof TextMessage)) {
            return;
        }
        TextMessage message = (TextMessage) rongMessage.getContent();
        // The text is posted to messageHandler instead of being parsed here, so parsing and view
        // callbacks run on the Handler's thread.
        Message msg = messageHandler.obtainMessage();
        msg.obj = message.getContent();
        messageHandler.sendMessage(msg);
    }

    public void prepareQuitRoom(int quitState) {
        // The quit state is stored only while not released; the room is left in either case.
        Logger.info(TAG, "prepareQuitRoom state = " + quitState);

        if (!released) {
            roomInfo.setQuitState(quitState);
        }

        leaveRoom();

    }

    private void leaveRoom() {
        if (roomInfo != null) {
            // The room id is passed as a string with no callback, so quit failures are not
            // reported.
            RongCloudEngine.getInstance().quitChatRoom(String.valueOf(roomInfo.getRoomId()), null);
        }

        // onQuitRoom is called only while not released.
        if (!released) {
            viewCallback.onQuitRoom();
        }

    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * helper, so that thread must have a looper.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            resolveCustomMsg((String) msg.obj);
        }
    };

    /**
     * Every exception, whether from missing fields, malformed JSON, a wrong room id or a listener,
     * is caught at the bottom and only logged, so a bad message does not stop later ones.
     */
    private void resolveCustomMsg(String message) {
        try {

            // After onRelease both fields are null; throwing here turns the message into a logged
            // no-op.
            if (viewCallback == null || roomInfo == null) {
                throw new DataErrorException("类已经被释放");
            }

            Log.d(TAG, "resolveCustomMsg() called with: msg = [" + message + "]");

            Logger.log("MESSAGE", "receive message", message);

            // 先解析外层数据
            JSONObject json = (JSONObject) new JSONTokener(message).nextValue();
            // 根据userAction判断消息类型
            int action = json.getInt(KEY_USER_ACTION);
            // getString throws JSONException when actionParam is missing; an empty string gets
            // past it and fails the emptiness check below.
            String roomUserStr = json.getString(KEY_ACTION_PARAM);

            if (TextUtils.isEmpty(roomUserStr)) {
                throw new DataErrorException("缺少 userInfo 数据");
            }

            // 消息头
            MessageUserBean user = JSON.parseObject(roomUserStr, MessageUserBean.class);

            if (user == null) {
                throw new JSONException("解析 userInfo 失败");
            }

            // 判断 room id，游戏状态和下注消息除外
            if (action != 66 && action != 67) {
                if (user.getRoomId() != null && !user.getRoomId().equals(roomInfo.getRoomId())) {
                    throw new DataErrorException("roomId 错误");
                }
            }

            LiveUserBean liveUser = new LiveUserBean(user);

            // A missing body throws from getString; an empty body passes and is handled per
            // action, e.g. ACTION_NUMBER then falls back to 1.
            String body = json.getString(KEY_BODY);

            if (body == null) {
                throw new DataErrorException("缺少 body 数据");
            }

            // Message types used below: 4 for system notices, 0 for chat and danmaku, 1 for
            // follow, share and gag, and 2 for like, matching the local echoes built in
            // AudienceMessageHelper.
            switch (action) {
                case ACTION_END_LIVE:
                    viewCallback.onShowStart();
                    break;
                case ACTION_ROOM_CLOSED:
                case ACTION_ROOM_KICKED:
                    viewCallback.onTextMessage(body);
                    break;
                case ACTION_ERROR:
                    // 系统消息
                    viewCallback.onSystemNotice(body);
                    break;
                case ACTION_SYSTEM_NOTICE:
                    // System notice text comes from the header's text field, not from body.
                    viewCallback.onMessageReceived(createMessageBean(liveUser, 4, liveUser.getText()));
                    break;
                case ACTION_DANMAKU:
                // Danmaku and chat share one path, and the danmaku flag is their only difference;
                // the text again comes from the header.
                case ACTION_CHAT: {
                    LiveMessageBean messageBean = createMessageBean(liveUser, 0, liveUser.getText());
                    if (action == ACTION_DANMAKU) {
                        messageBean.setDanmaku(true);
                    }
                    viewCallback.onMessageReceived(messageBean);
                }
                break;
                case ACTION_ADMIN_CHANGE:
                    viewCallback.onLiveEnd();
                    break;
                case ACTION_CLEAR_SCREEN:
                    viewCallback.onShowStop();
                    break;
                case ACTION_GAG:
                    // The body gives the gag data for onGag, while the chat line is built from the
                    // header, which sendGagWithRetry fills with the gagged user's details.
                    MessageGagBean mYBGagBean = JSON.parseObject(body, MessageGagBean.class);
                    viewCallback.onGag(mYBGagBean);
                    LiveMessageBean gagMsg = createMessageBeanFromUser(1, "被禁言了", liveUser);
                    viewCallback.onMessageReceived(gagMsg);
                    break;
                case ACTION_VERIFIED_ENTER:
                    LiveHeaderUserBean verifiedUser = new LiveHeaderUserBean(user);
                    verifiedUser.setIsV(1);
                    viewCallback.onHeaderUserReceived(verifiedUser);
                    break;
                case ACTION_ROBOT_ENTER:
                    LiveHeaderUserBean robotUser = new LiveHeaderUserBean(user);
                    // The robot flag comes from the body's is_moke value; the rest of the user
                    // comes from the actionParam header.
                    MessageEnterBean msg = JSON.parseObject(body, MessageEnterBean.class);
                    robotUser.setIsRobot(msg.getIs_moke());
                    viewCallback.onHeaderUserReceived(robotUser);
                    break;
                case ACTION_USER_ENTER:
                    viewCallback.onUserReceived(liveUser);
                    break;
                case ACTION_NUMBER:
                    // An empty body counts as one.
                    int num = 1;
                    if (!TextUtils.isEmpty(body)) {
                        MessageNumberBean n = JSON.parseObject(body, MessageNumberBean.class);
                        num = n.getNumber();
                    }
                    viewCallback.onStatusChanged(num);
                    break;
                case ACTION_GIFT:
                    MessageGiftBean gift = JSON.parseObject(body, MessageGiftBean.class);
                    LiveGiftBean g = new LiveGiftBean(liveUser, gift);
                    viewCallback.onGiftReceived(g);
                    break;
                case ACTION_FOLLOW:
                    // Follow, like and share lines appear only for senders with a positive uid; a
                    // like still reports a status change of 1 either way.
                    if (liveUser.getUid() > 0) {
                        viewCallback.onMessageReceived(createMessageBean(liveUser, 1, "关注了主播"));
                    }
                    break;
                case ACTION_LIKE:
                    if (liveUser.getUid() > 0) {
                        viewCallback.onMessageReceived(createMessageBean(liveUser, 2, "点赞了"));
                    }
                    viewCallback.onStatusChanged(1);
                    break;
                case ACTION_SHARE:
                    if (liveUser.getUid() > 0) {
                        viewCallback.onMessageReceived(createMessageBean(liveUser, 1, "分享了直播"));
                    }
                    break;
                case ACTION_GIFT_ALL:
                    MessageGiftAllBean giftAll = JSON.parseObject(body, MessageGiftAllBean.class);
                    LiveGiftAllBean giftAllBean = new LiveGiftAllBean(liveUser, giftAll);
                    viewCallback.onAllGiftsReceived(giftAllBean);
                    break;
                case ACTION_GAME_STATUS:
                    // Game status is read from the header, not the body; only status 2 parses the
                    // body, as deal data, and other values do nothing.
                    MessageGameStatusBean game = JSON.parseObject(roomUserStr, MessageGameStatusBean.class);
                    if (game.getGame_status() == 0) {
                        viewCallback.onClear();
                    } else if (game.getGame_status() == 1) {
                        viewCallback.onReload();
                    } else if (game.getGame_status() == 2) {
                        MessageDealBean dealBean = JSON.parseObject(body, MessageDealBean.class);
                        viewCallback.onDeal(dealBean);
                    }
                    break;
                case ACTION_GAME_WIN:
                    MessageGameWinBean logs = JSON.parseObject(body, MessageGameWinBean.class);
                    viewCallback.onGameWin(liveUser, logs);
                    break;
                case TYPE_BANKER_INFO:
                    MessageBankerInfoBean bankerInfoBean = JSON.parseObject(body, MessageBankerInfoBean.class);
                    viewCallback.onBankerInfo(bankerInfoBean);
                    break;
                case TYPE_OTHER_BET:
                    MessageOtherBetBean otherBetBean = JSON.parseObject(body, MessageOtherBetBean.class);
                    viewCallback.onOtherBet(otherBetBean);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            logError(e.getMessage());
        }

    }

    /**
     * Null or empty texts, such as exceptions without a message, are not passed to Logger.
     */
    private void logError(String error) {
        if (!TextUtils.isEmpty(error)) {
            Logger.error(TAG, (Object) error);
        }
    }

    /**
     * Uses the given user as is for name, level and userInfo, unlike createActionMessage, which
     * uses the local user.
     */
    public LiveMessageBean createMessageBean(LiveUserBean userInfoBean, int type, String msg) {
        LiveMessageBean bean = new LiveMessageBean(type, msg);
        bean.setName(userInfoBean.getNickName());
        bean.setLevel(userInfoBean.getLevel());
        bean.userInfo = userInfoBean;
        return bean;
    }

    public void sendMessage(int userAction, String body) {
        // No listener is attached, so failures only show up in the log written by
        // handleSendFailure; the empty extra is unused unless the action is ACTION_GAG.
        sendRoomMessage(userAction, body, "", null);
    }


    public void sendMessageWithCallback(int userAction, DefaultRequestListener defaultRequestListener) {
        // Sends an empty body, so the action carries the meaning; actionParam still gets the
        // current user's header.
        sendRoomMessage(userAction, "", "", defaultRequestListener);
    }

    public void sendRoomMessage(int userAction, String body, String roomExtra, DefaultRequestListener defaultRequestListener) {
        // Must be set before create(), which copies it into the callback object.
        sendCallback = defaultRequestListener;
        try {
            String serialized = serializeMessage(userAction, body, roomExtra);
            liveRoom.sendRoomMessage(1, userAction, 3, serialized, RoomMessageCallbackImpl.create(LiveMessageHelper.this));
        } catch (JSONException e) {
            // A serialization failure is reported as code -1, which handleSendFailure maps to the
            // generic unknown-error text.
            handleSendFailure(sendCallback, -1, "Json 序列化失败");
        }
    }

    private static final class RoomMessageCallbackImpl implements IZegoRoomMessageCallback {

        /**
         * Keeps the helper so released can be checked when the result arrives, plus the listener
         * captured at send time.
         */
        private final LiveMessageHelper host;
        private final DefaultRequestListener callback;

        private RoomMessageCallbackImpl(LiveMessageHelper host) {
            this.host = host;
            this.callback = host.sendCallback;
        }

        static IZegoRoomMessageCallback create(LiveMessageHelper host) {
            return new RoomMessageCallbackImpl(host);
        }

        @Override
        public void onSendRoomMessage(int errorCode, String roomId, long messageId) {
            // Success calls the listener only while the helper is not released; on failure the
            // room id is passed as errMsg and appears only in the log line.
            if (errorCode == 0) {
                if (callback != null && !host.released) {
                    callback.onSuccess();
                }
            } else {
                host.handleSendFailure(callback, errorCode, roomId);
            }
        }
    }

    private void handleSendFailure(DefaultRequestListener defaultRequestListener, int errCode, String errMsg) {
        Logger.info(TAG, "发送消息失败 code: " + errCode + " msg: " + errMsg);
        // Failures are logged first; the listener is told only when present and the helper is not
        // released. Codes 85 and 6011 get their own texts, and any other code, including -1 from
        // serialization, gets the unknown-error text.
        if (defaultRequestListener == null) {
            return;
        }
        if (released) {
            return;
        }
        switch (errCode) {
            case 85:
                defaultRequestListener.onError(errCode, "消息太长");
                break;
            case 6011:
                defaultRequestListener.onError(errCode, "群主不存在");
                break;
            default:
                defaultRequestListener.onError(errCode, "未知错误");
                break;
        }
    }


    private String serializeMessage(int userAction, String msgText, String roomExtra) throws JSONException {
        JSONObject msgJson = new JSONObject();
        msgJson.put(KEY_USER_ACTION, userAction);
        // For a gag, the caller's extra becomes actionParam verbatim and carries the target user.
        // Chat and danmaku embed the text in the current user's header, and every other action
        // sends the bare current user. The body is written in all cases; e.g. ACTION_CHAT with
        // "hi" yields userAction 1, an actionParam JSON string holding the header with text "hi",
        // and body "hi".
        if (userAction == ACTION_GAG) {
            msgJson.put(KEY_ACTION_PARAM, roomExtra);
        } else {
            switch (userAction) {
                case ACTION_CHAT:
                case ACTION_DANMAKU:
                    msgJson.put(KEY_ACTION_PARAM, getUserParamWithText(msgText));
                    break;
                default:
                    msgJson.put(KEY_ACTION_PARAM, getUserParamJson());
                    break;
            }
        }
        msgJson.put(KEY_BODY, msgText);
        String resultStr = msgJson.toString();

        Logger.log("MESSAGE", "send msg", resultStr);

        return resultStr;
    }

    /**
     * Builds the sender details from a received header bean instead of from the local user.
     */
    public LiveMessageBean createMessageBeanFromUser(int type, String msg, MessageUserBean senderInfoBean) {
        LiveMessageBean messageBean = new LiveMessageBean(type, msg);
        messageBean.setName(senderInfoBean.getNickName());
        messageBean.setLevel(senderInfoBean.getLevel());
        messageBean.setUserInfo(new LiveUserBean(senderInfoBean));
        return messageBean;
    }

    /**
     * Each call builds a new bean from UserUtils and the current room id.
     */
    public LiveUserBean getLocalUserInfo() {
        return new LiveUserBean(buildCurrentUserBean());
    }

    private String getUserParamJson() {
        return toJson(buildCurrentUserBean());
    }

    private String getUserParamWithText(String text) {
        MessageUserBean messageUserBean = buildCurrentUserBean();
        // Empty text leaves the header's text unset.
        if (!TextUtils.isEmpty(text)) {
            messageUserBean.setText(text);
        }
        return toJson(messageUserBean);
    }

    public MessageUserBean buildCurrentUserBean() {
        // The room id comes from roomInfo, which onRelease sets to null, so this must not run
        // after release.
        return new MessageUserBean(roomInfo.getRoomId(), UserUtils.getUid(), UserUtils.getUserInfo().getLevel(), UserUtils.getUserInfo().getAvatars_url(), UserUtils.getNickName(), UserUtils.getUserInfo().getAuth_image());
    }

    public static String toJson(Object target) {
        // fastjson serialization, used for every nested header and body string.
        return JSON.toJSONString(target);
    }

    @Override
    protected void onRelease() {
        // Only the RongCloud listener is unregistered here; with these fields cleared, any message
        // still reaching resolveCustomMsg is dropped.
        roomInfo = null;
        viewCallback = null;
        RongCloudEngine.getInstance().setMessageListener(null);
    }
}
