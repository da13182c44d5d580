/*
 * Wraps one shared RongIMClient: it obtains a login token from the server, connects with it, joins
 * and leaves chat rooms, sends messages and routes received ones to listeners. fetchToken stores
 * the token with the user id and app version code it was issued for, and connect reuses it only
 * while both still match, otherwise fetching a new one. After a successful connect, chat-room
 * messages go to messageListener and private text messages go to the event bus and
 * connectionListener. Callback fields are shared and read when the SDK replies, so a newer request
 * replaces the callback an older pending one would report to.
 */
package com.dalvotix.bufu.rongcloud;

import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.bean.ChatMessageBean;
import com.dalvotix.bufu.bean.http.params.RongYunTokenRequest;
import com.dalvotix.bufu.bean.http.results.RongYunTokenResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.message.listener.MessageListener;
import com.dalvotix.bufu.message.listener.TextMessageListener;
import com.dalvotix.bufu.tools.DeviceInfo;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.SpUtil;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * 融云引擎类，提供融云功能封装
 */
public class RongCloudEngine {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built engine.
     */
    private static volatile RongCloudEngine instance;


    private String TAG = "RongCloudEngine";
    /**
     * Starts as the SDK's shared instance and is replaced by the value connect returns; RongHelper
     * also calls it directly for history and blacklist work.
     */
    public RongIMClient client = RongIMClient.getInstance();
    /**
     * token 错误后是否已重新获取过
     */
    private boolean tokenRetried = false;

    /**
     * 聊天室id
     */
    private String chatRoomId = "";

    /**
     * 消息回调
     */
    private MessageListener messageListener;
    /**
     * 加入房间结果回调
     */
    private RongIMClient.OperationCallback joinCallback;
    /**
     * 离开房间回调
     */
    private RongIMClient.OperationCallback quitCallback;


    /**
     * Loaded once from the stored value when the engine is built; fetchToken overwrites both this
     * field and the stored copy.
     */
    private String token = SpUtil.getString("RongCloudToken", "");


    /**
     * 获取唯一实例
     */
    public static RongCloudEngine getInstance() {
        // The unlocked check lets later calls skip the lock; the second check inside stops two
        // threads that both saw null from building two engines.
        if (instance == null) {
            synchronized (RongCloudEngine.class) {
                if (instance == null) {
                    instance = new RongCloudEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 请求融云 token，成功后连接融云服务器
     */
    public void fetchToken() {
        RongYunTokenRequest request = new RongYunTokenRequest(UserUtils.getUserId(), UserUtils.getUserInfo().getArea_name(), UserUtils.getUserInfo().getAvatars_url());
        ObjectRequest<RongYunTokenResult> ob = new ObjectRequest<>(request, RongYunTokenResult.class, new RequestListener<RongYunTokenResult>() {
            @Override
            public void onRequestPrepare() {
                ConditionalLogger.print(TAG, "开始请求，基本信息");
            }

            @Override
            public void onRequestSuccess(RongYunTokenResult entry) {
                handleTokenResult(entry);
            }


            private void handleTokenResult(RongYunTokenResult entry) {
                // A missing body or a body code of -2 is dropped silently, leaving the old token
                // and stored values unchanged.
                if (entry.getBody() == null || entry.getBody().getCode() == -2) {
                    return;
                }
                ConditionalLogger.print(TAG, "Token获取成功" + entry.toString());
                token = entry.getBody().getToken();

                // The stored user id and version code are what connect compares against, so they
                // must be written alongside the token or connect would keep fetching.
                SpUtil.putObject("LogUserId", UserUtils.getUserId());
                SpUtil.putObject("RongCloudToken", token);
                SpUtil.putObject("Version", DeviceInfo.getAppVersionCode(CustomApplication.getAppContext()));
                // connect then finds the stored values matching the current user and version, and
                // goes straight to the SDK connect.
                if (UserUtils.getUserId() != 0L && token != null && DeviceInfo.getAppVersionCode(CustomApplication.getAppContext()) != 0) {
                    connect();
                }
            }

            @Override
            public void onRequestError(int code, String msg) {
                ConditionalLogger.print(TAG, "onRequestError；code:" + code + ",msg:" + msg);
            }

            @Override
            public void onRequestFail(int code, String msg) {
                ConditionalLogger.print(TAG, "onRequestFail；code:" + code + ",msg:" + msg);
            }
        });
        // Only queues the request; the result arrives later through the listener, so fetchToken
        // returns before any token is known.
        VolleyClient.getInstance().addRequest(ob);
    }

    /**
     * 连接融云服务器
     */
    public void connect() {
        try {
            // No token, a missing stored user id or version, a user id mismatch or a version
            // mismatch each lead to fetchToken, which calls connect again on success. E.g. a
            // stored Version of 35 against a current code of 36 fetches a fresh token.
            if (token != null && token.length() != 0) {
                if (SpUtil.getObject("LogUserId") == null || SpUtil.getObject("Version") == null) {

                    fetchToken();
                } else if (((Long) SpUtil.getObject("LogUserId")).longValue() != UserUtils.getUserId()) {

                    ConditionalLogger.print(TAG, "存储的tokenid和当前用户 不匹配");

                    fetchToken();
                } else if (((Integer) SpUtil.getObject("Version")).intValue() != DeviceInfo.getAppVersionCode(CustomApplication.getAppContext())) {


                    fetchToken();
                } else {
                    // A connect already in progress is not restarted, so repeated calls while
                    // CONNECTING only log.
                    if (client != null && client.getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING)) {
                        ConditionalLogger.print(TAG, "当前状态正在连接");
                    } else {
                        ConditionalLogger.print(TAG, "token  = ***");
                        client = RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
                            @Override
                            public void onTokenIncorrect() {
                                //token过期或者不正确。
                                ConditionalLogger.print(TAG, "onTokenIncorrect");
                                // Only one token refetch per engine; fetchToken's success path
                                // calls connect again with the new token.
                                if (!tokenRetried) {
                                    fetchToken();
                                    tokenRetried = true;
                                }
                            }

                            @Override
                            public void onSuccess(String userId) {
                                handleConnected(userId);
                            }

                            private void handleConnected(String userId) {
                                ConditionalLogger.print(TAG, "Success  = " + userId);
                                // Receive and status listeners are registered only on a successful
                                // connect; ConnectionListener ignores status changes.
                                client.setConnectionStatusListener(new ConnectionListener());
                                client.setOnReceiveMessageListener(new ReceiveMessageListener());
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                ConditionalLogger.print(TAG, "ErrorCode  = " + errorCode);
                            }
                        });
                    }
                }
            } else {
                ConditionalLogger.print(TAG, "token不存在 则重新获取token");
                fetchToken();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入房间
     *
     * @param roomId       房间id
     * @param messageCount 房间聊天记录
     * @param callback     加入房间结果回调
     */
    public void joinChatRoom(final String roomId, int messageCount, RongIMClient.OperationCallback callback) {
        // Read when the SDK replies, so a later join replaces the callback an earlier pending join
        // would report to; it is stored even when the method returns early.
        this.joinCallback = callback;
        // With chatRoomId "A": join("A", 10) leaves A and joins it again; join("A", -1) returns
        // without joining or calling back; join("B", 10) leaves A, records B and joins B. An empty
        // roomId is recorded and sent to the SDK without leaving anything.
        if (roomId.equals("")) {
            chatRoomId = roomId;
        } else {
            if (chatRoomId.equals(roomId)) {
                if (messageCount == -1)//已经在当前房间里面，并且 messageCount 为-1
                    return;
                // The leave is sent without waiting for its result before the join below, and its
                // null callback clears any quit callback still pending.
                quitChatRoom(chatRoomId, null); //先离开房间
            } else {
                // On the first join chatRoomId is still empty, so the leave is sent for an empty
                // id.
                quitChatRoom(chatRoomId, null); //先离开房间
                chatRoomId = roomId;

            }
        }
        // messageCount goes to the SDK unchanged, including -1 when the room differs from
        // chatRoomId.
        client.joinChatRoom(roomId, messageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (joinCallback != null) {
                    joinCallback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (joinCallback != null) {
                    joinCallback.onError(errorCode);
                }
            }
        });
    }

    /**
     * 离开房间
     */
    public void quitChatRoom(String roomId, RongIMClient.OperationCallback callback) {
        // Like joinCallback this field is shared, so the latest caller's callback, or null,
        // receives the reply; chatRoomId is not cleared here.
        this.quitCallback = callback;
        client.quitChatRoom(roomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (quitCallback != null) {
                    quitCallback.onSuccess();

                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (quitCallback != null) {
                    quitCallback.onError(errorCode);
                }
            }
        });
    }

    /**
     * 获取连接状态
     */
    public RongIMClient.ConnectionStatusListener.ConnectionStatus getConnectionStatus() {
        return client.getCurrentConnectionStatus();
    }


    /**
     * 断开连接
     */
    public void disconnect() {
        client.disconnect();
    }


    /**
     * 重置引擎
     */
    public void reset() {
        // Only the four callback and listener fields are cleared; the token, chatRoomId, client
        // and tokenRetried keep their values.
        messageListener = null;
        joinCallback = null;
        quitCallback = null;
        connectionListener = null;
    }







    /**
     * 发送消息
     *
     * @param conversationType
     * @param content
     * @param roomId
     * @param pushData
     * @param pushContent
     * @param listener
     */
    public void sendMessage(Conversation.ConversationType conversationType, final MessageContent content, String roomId, String pushData, String pushContent, final SendListener listener) {
        // With no client the message is dropped: connect is started and the listener receives no
        // call at all.
        if (client == null) {
            connect();
            return;
        }
        // The SDK takes push content before push data, the reverse of this method's parameter
        // order; chat-room and private sends pass empty strings for both.
        client.sendMessage(conversationType, roomId, content, pushContent, pushData,
                new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(Integer integer) {
                        handleSent(integer);

                    }

                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                        listener.onError(errorCode);
                        ConditionalLogger.print(TAG, "SendMessageCallback  ErrorCode = " + errorCode);
                    }

                    private void handleSent(Integer integer) {
                        // On success the listener gets onSent and then onReceived with the same
                        // content object that was sent.
                        listener.onSent();
                        listener.onReceived(content);
                        if (content instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) content;
                            ConditionalLogger.print("sendMessage", "成功发送了一条【文字消息】-----" + textMessage.getContent());
                        } else if (content instanceof ImageMessage) {
                            ImageMessage imageMessage = (ImageMessage) content;
                            ConditionalLogger.print("sendMessage", "成功发送了一条【图片消息】--uri---" + imageMessage.getThumUri());
                        } else if (content instanceof VoiceMessage) {
                            VoiceMessage voiceMessage = (VoiceMessage) content;
                            ConditionalLogger.printMessage("sendMessage", "成功发送了一条【语音消息】---getExtra--" + voiceMessage.getExtra());
                            ConditionalLogger.print("sendMessage", "成功发送了一条【语音消息】--长度---" + voiceMessage.getDuration());
                        } else if (content instanceof LocationMessage) {
                            LocationMessage locationMessage = (LocationMessage) content;
                            ConditionalLogger.print("sendMessage", "成功发送了一条【定位消息】---uri--" + locationMessage.getPoi());
                        }
                    }
                }, new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        Message message = (Message) o;
                        handleResult(message);

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ConditionalLogger.print(TAG, "ResultCallback  ErrorCode = " + errorCode);
                    }

                    private void handleResult(Message message) {
                        //消息回显
                        ConditionalLogger.print(TAG, "ResultCallback  onSuccess = " + message);
                    }
                });
    }

    /**
     *##############消息接收监听 和 消息发布事件 管理##############
     */
    /**
     * 监听连接状态事件
     */
    class ConnectionListener implements RongIMClient.ConnectionStatusListener {
        @Override
        public void onChanged(ConnectionStatus connectionStatus) {
        }
    }

    /**
     * One message can hit several branches, e.g. a private text message goes to the event bus, to
     * connectionListener and to the text log.
     */
    class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
        @Override
        public boolean onReceived(Message message, int i) {

            //聊天室消息
            if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
                // Chat-room messages of any content type go to messageListener unchanged; with no
                // listener set they are only logged below.
                if (messageListener != null) {
                    messageListener.onMessage(message);
                }

            }
            if (message.getConversationType() == Conversation.ConversationType.PRIVATE && message.getContent() instanceof TextMessage) {
                //隐私通话的消息
                TextMessage rongMsg = (TextMessage) message.getContent();
                ChatMessageBean msg = new ChatMessageBean();

                msg.setContent(rongMsg.getContent());
                // Expects the sender to have attached user info with a portrait URI, as
                // MessageFactory does; the user id comes from the message itself, not from that
                // user info.
                msg.setUrl(rongMsg.getUserInfo().getPortraitUri().toString());
                msg.setUserId(message.getSenderUserId());
                msg.setUserName(rongMsg.getUserInfo().getName());
                // Posted to the event bus first, then the raw TextMessage goes to
                // connectionListener.
                EventBusPoster.postChatMessage(msg);

                //发布观察者的消息通知
                if (connectionListener != null) {
                    connectionListener.onMessage(rongMsg);
                }
            }


            //融云儿的消息
            if (message.getContent() instanceof TextMessage) {//文字消息
                TextMessage textMessage = (TextMessage) message.getContent();
                ConditionalLogger.print("onReceived", "TextMessage--接收到一条【文字消息】-----" + textMessage.getContent() + ",getExtra:" + textMessage.getExtra());
            } else if (message.getContent() instanceof ImageMessage) {//图片消息
                ImageMessage imageMessage = (ImageMessage) message.getContent();
                ConditionalLogger.print("onReceived", "ImageMessage--接收到一条【图片消息】---ThumUri--" + imageMessage.getLocalUri());
                ConditionalLogger.print("onReceived", "ImageMessage--接收到一条【图片消息】----Uri--" + imageMessage.getRemoteUri());
            } else if (message.getContent() instanceof VoiceMessage) {//语音消息
                VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                ConditionalLogger.print("onReceived", "VoiceMessage--接收到一条【语音消息】 voiceMessage.getExtra-----" + voiceMessage.getExtra());
                ConditionalLogger.print("onReceived", voiceMessage.getUri().toString());

            }


            return false;
        }
    }

    /**
     *******消息接收监听设置和获取**************************************
     */
    public void setMessageListener(MessageListener listener) {
        messageListener = listener;
    }

    private TextMessageListener connectionListener;

    public void setConnectionListener(TextMessageListener connectionListener) {
        this.connectionListener = connectionListener;
    }
}
