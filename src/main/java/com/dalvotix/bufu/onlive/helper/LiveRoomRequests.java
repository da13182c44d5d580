/*
 * Builds and sends the HTTP calls a live room makes to the server. Each static method wraps its
 * arguments in a request-parameter object and pairs it with the result class the reply should be
 * parsed into. It wraps both in an ObjectRequest and hands that to the shared VolleyClient
 * instance. Every method returns void, so callers learn of outcomes only through the listener they
 * pass, and methods without a listener send one-way reports whose replies the caller never sees.
 * Many methods read the current user's id from UserUtils at call time instead of taking it as an
 * argument. Regular rooms are keyed by String ids and simple PK rooms by long ids.
 */
package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.bean.http.params.CreateLiveRoomRequest;
import com.dalvotix.bufu.bean.http.params.CreateLiveRoomSuccRequest;
import com.dalvotix.bufu.bean.http.params.CreateLiveSimplePkRoomRequest;
import com.dalvotix.bufu.bean.http.params.DestoryLiveRoomRequest;
import com.dalvotix.bufu.bean.http.params.DestoryLiveSimplePkRoomRequest;
import com.dalvotix.bufu.bean.http.params.HostRetryGetRoomInfoRequest;
import com.dalvotix.bufu.bean.http.params.JoinLiveRoomRequest;
import com.dalvotix.bufu.bean.http.params.JoinLiveSimplePkRoomRequest;
import com.dalvotix.bufu.bean.http.params.LiveChatBarrageRequest;
import com.dalvotix.bufu.bean.http.params.LiveCheckIsAgreeRequest;
import com.dalvotix.bufu.bean.http.params.LiveCreateRoomErrorRequest;
import com.dalvotix.bufu.bean.http.params.LiveExtendInfoRequest;
import com.dalvotix.bufu.bean.http.params.LiveGetLiveInfoRequest;
import com.dalvotix.bufu.bean.http.params.LiveHeartbeatRequest;
import com.dalvotix.bufu.bean.http.params.LiveIMUserRequest;
import com.dalvotix.bufu.bean.http.params.LiveLoginRequest;
import com.dalvotix.bufu.bean.http.params.LiveRedPacketRequest;
import com.dalvotix.bufu.bean.http.params.LiveRenderTimeoutRequest;
import com.dalvotix.bufu.bean.http.params.LiveResultRequest;
import com.dalvotix.bufu.bean.http.params.LiveResultSimplePkRequest;
import com.dalvotix.bufu.bean.http.params.LiveStartRecordRequest;
import com.dalvotix.bufu.bean.http.params.LiveStateRequest;
import com.dalvotix.bufu.bean.http.params.LiveSwitchCSRequest;
import com.dalvotix.bufu.bean.http.params.LiveSwitchRoomRequest;
import com.dalvotix.bufu.bean.http.params.LiveUserHeaderRequest;
import com.dalvotix.bufu.bean.http.params.NoticeDefierJoinPkRequest;
import com.dalvotix.bufu.bean.http.params.QuitLiveRoomRequest;
import com.dalvotix.bufu.bean.http.params.QuitLiveSimplePkRoomRequest;
import com.dalvotix.bufu.bean.http.params.SendGiftRequest;
import com.dalvotix.bufu.bean.http.params.SuspendLiveSimplePkRoomRequest;
import com.dalvotix.bufu.bean.http.results.CreateLiveRoomResult;
import com.dalvotix.bufu.bean.http.results.CreateLiveSimplePkRoomResult;
import com.dalvotix.bufu.bean.http.results.JoinLiveRoomResult;
import com.dalvotix.bufu.bean.http.results.JoinLiveSimplePkRoomResult;
import com.dalvotix.bufu.bean.http.results.LiveExtendInfoResult;
import com.dalvotix.bufu.bean.http.results.LiveGetLiveInfoResult;
import com.dalvotix.bufu.bean.http.results.LiveHeartbeatResult;
import com.dalvotix.bufu.bean.http.results.LiveIMUserResult;
import com.dalvotix.bufu.bean.http.results.LiveRedPacketResult;
import com.dalvotix.bufu.bean.http.results.LiveResultResult;
import com.dalvotix.bufu.bean.http.results.LiveResultSimplePkResult;
import com.dalvotix.bufu.bean.http.results.LiveStateResult;
import com.dalvotix.bufu.bean.http.results.LiveSwitchResult;
import com.dalvotix.bufu.bean.http.results.LiveUserHeaderResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.SendGiftResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestFailListener;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.UserUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Has no fields and only static methods; no method here calls another, so each one builds and
 * sends exactly one request per call.
 */
public class LiveRoomRequests {
    /**
     * Reports why creating the room failed. No listener is attached, so the outcome is never
     * reported back.
     */
    public static void reportCreateRoomError(String roomId, String errMsg) {
        LiveCreateRoomErrorRequest params = new LiveCreateRoomErrorRequest(roomId, errMsg);
        ObjectRequest<NullResult> error = new ObjectRequest<>(params, NullResult.class);
        VolleyClient.getInstance().addRequest(error);
    }

    /**
     * Unlike most methods here, it takes a fully built parameter object from the caller, and it
     * passes the caller's tag along with the request.
     */
    public static void createLiveRoom(CreateLiveRoomRequest params,
                                      RequestListener<CreateLiveRoomResult> listener, Object tag) {
        ObjectRequest<CreateLiveRoomResult> request =
                new ObjectRequest<>(params, CreateLiveRoomResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Reports a successful creation along with the push and picture addresses; no listener is
     * attached, so the server's reply is not passed back.
     */
    public static void reportCreateRoomSuccess(String roomId, String pushAddress, String picAddress) {
        CreateLiveRoomSuccRequest params = new CreateLiveRoomSuccRequest(roomId, pushAddress, picAddress);
        ObjectRequest<NullResult> request =
                new ObjectRequest<>(params, NullResult.class);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Uses a simple listener and no tag, unlike createLiveRoom; the reply is parsed as
     * LiveResultResult, the same result type getLiveResult uses.
     */
    public static void destroyLiveRoom(String roomId, OnRequestSimpleListener<LiveResultResult> listener) {
        DestoryLiveRoomRequest params = new DestoryLiveRoomRequest(roomId);
        ObjectRequest<LiveResultResult> request =
                new ObjectRequest<>(params, LiveResultResult.class, listener);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * The joining user is always the current user from UserUtils; only the room id comes from the
     * caller.
     */
    public static void joinLiveRoom(String roomId, OnRequestListener<JoinLiveRoomResult> listener, Object tag) {
        JoinLiveRoomRequest params = new JoinLiveRoomRequest(roomId, UserUtils.getUserId());
        ObjectRequest<JoinLiveRoomResult> request =
                new ObjectRequest<>(params, JoinLiveRoomResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Attaches no listener, so the caller is never told whether the quit reached the server.
     */
    public static void quitLiveRoom(String roomId) {
        QuitLiveRoomRequest params = new QuitLiveRoomRequest(roomId, UserUtils.getUserId());
        ObjectRequest<NullResult> request =
                new ObjectRequest<>(params, NullResult.class);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * PK counterpart of createLiveRoom with the same shape, but the reply is parsed as
     * CreateLiveSimplePkRoomResult.
     */
    public static void createLiveSimplePkRoom(CreateLiveSimplePkRoomRequest params,
                                              RequestListener<CreateLiveSimplePkRoomResult> listener, Object tag) {
        ObjectRequest<CreateLiveSimplePkRoomResult> request =
                new ObjectRequest<>(params, CreateLiveSimplePkRoomResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Takes a long room id, as every simple PK method here does, while the regular-room methods
     * take String ids.
     */
    public static void joinLiveSimplePkRoom(long roomId, OnRequestListener<JoinLiveSimplePkRoomResult> listener, Object tag) {
        JoinLiveSimplePkRoomRequest params = new JoinLiveSimplePkRoomRequest(roomId, UserUtils.getUserId());
        ObjectRequest<JoinLiveSimplePkRoomResult> request =
                new ObjectRequest<>(params, JoinLiveSimplePkRoomResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Sends only the room id and no user id; the reply type is shared with destroyLiveSimplePkRoom
     * and getLiveResultSimplePk.
     */
    public static void suspendLiveSimplePkRoom(long roomId, OnRequestSimpleListener<LiveResultSimplePkResult> listener) {
        SuspendLiveSimplePkRoomRequest params = new SuspendLiveSimplePkRoomRequest(roomId);
        ObjectRequest<LiveResultSimplePkResult> request =
                new ObjectRequest<>(params, LiveResultSimplePkResult.class, listener);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * The mode integer is passed through as given; nothing here checks its range.
     */
    public static void destroyLiveSimplePkRoom(long roomId, int mode,
                                               OnRequestSimpleListener<LiveResultSimplePkResult> listener) {
        DestoryLiveSimplePkRoomRequest params = new DestoryLiveSimplePkRoomRequest(roomId, mode);
        ObjectRequest<LiveResultSimplePkResult> request =
                new ObjectRequest<>(params, LiveResultSimplePkResult.class, listener);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * One-way like quitLiveRoom, sending the current user's id with the long PK room id.
     */
    public static void quitLiveSimplePkRoom(long roomId) {
        QuitLiveSimplePkRoomRequest params = new QuitLiveSimplePkRoomRequest(roomId, UserUtils.getUserId());
        ObjectRequest<NullResult> request =
                new ObjectRequest<>(params, NullResult.class);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Passes null where other methods pass their main listener and hands over only the failure
     * listener; the reply body parses to NullResult.
     */
    public static void noticeDefierJoinPk(long roomId, OnRequestFailListener listener, Object tag) {
        NoticeDefierJoinPkRequest params = new NoticeDefierJoinPkRequest(roomId, UserUtils.getUserId());
        ObjectRequest<NullResult> request =
                new ObjectRequest<>(params, NullResult.class, null, listener, tag);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Reuses JoinLiveSimplePkRoomResult as its reply type, so the host's retry and a viewer's PK
     * join produce the same result class.
     */
    public static void retryGetHostRoomInfo(long roomId, OnRequestListener<JoinLiveSimplePkRoomResult> listener, Object tag) {
        HostRetryGetRoomInfoRequest params = new HostRetryGetRoomInfoRequest(roomId, UserUtils.getUserId());
        ObjectRequest<JoinLiveSimplePkRoomResult> request =
                new ObjectRequest<>(params, JoinLiveSimplePkRoomResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * para1 and para2 are forwarded to LiveStartRecordRequest unchanged; no listener is attached,
     * so the reply is not observed.
     */
    public static void startLiveRecord(String roomId, String para1, String para2) {
        LiveStartRecordRequest params = new LiveStartRecordRequest(roomId, para1, para2);
        ObjectRequest<NullResult> request =
                new ObjectRequest<>(params, NullResult.class);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Builds its parameters with no arguments and sends no tag; any user identification is left to
     * LiveIMUserRequest.
     */
    public static void getLiveImUser(RequestListener<LiveIMUserResult> listener) {
        LiveIMUserRequest params = new LiveIMUserRequest();
        ObjectRequest<LiveIMUserResult> request =
                new ObjectRequest<>(params, LiveIMUserResult.class, listener);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Resolves the receiver from targetType, then sends room id, sender, receiver, quantity, gift
     * id, dispatch and panel id. The request constructor takes quantity before gift id and
     * dispatch before panel id, the reverse of this method's parameter order.
     */
    public static void sendGift(long giftId, long giftQuantity, int giftPanelId, int dispatch, LiveRoomInfoBean liveInfoBean, int targetType,
                                OnRequestSuccessListener<SendGiftResult> listener, Object tag) {
        long toUid;
        // Zero targets the room's main user. Every other value, for example 1 or 2, targets the PK
        // user, so any new target type would also go to the PK user.
        if (targetType == 0) {
            toUid = liveInfoBean.getUserBean().getId();
        } else {
            toUid = liveInfoBean.getPkUserBean().getId();
        }
        // The room id comes from liveInfoBean, not from a parameter, so the bean must describe the
        // room the gift is sent in.
        SendGiftRequest params = new SendGiftRequest(liveInfoBean.getRoomId(), UserUtils.getUserId(),
                toUid, giftQuantity, giftId, dispatch, giftPanelId);
        ObjectRequest<SendGiftResult> request =
                new ObjectRequest<>(params, SendGiftResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Fetches the PK result with the long room id alone.
     */
    public static void getLiveResultSimplePk(long roomId, RequestListener<LiveResultSimplePkResult> listener, Object tag) {
        LiveResultSimplePkRequest params = new LiveResultSimplePkRequest(roomId);
        ObjectRequest<LiveResultSimplePkResult> request =
                new ObjectRequest<>(params, LiveResultSimplePkResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Looks up one room-level item by String room id and sends no user id; getLiveState and
     * getLiveUserHeader follow the same pattern.
     */
    public static void getLiveResult(String roomId, RequestListener<LiveResultResult> listener, Object tag) {
        LiveResultRequest params = new LiveResultRequest(roomId);
        ObjectRequest<LiveResultResult> request =
                new ObjectRequest<>(params, LiveResultResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Same shape as getLiveResult; the parsed LiveStateResult goes to the listener.
     */
    public static void getLiveState(String roomId, RequestListener<LiveStateResult> listener, Object tag) {
        LiveStateRequest params = new LiveStateRequest(roomId);
        ObjectRequest<LiveStateResult> request =
                new ObjectRequest<>(params, LiveStateResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Sends one beat carrying the current user id and pkMode; any repeat schedule is up to the
     * caller.
     */
    public static void sendHeartbeat(String roomId, int pkMode,
                                     RequestListener<LiveHeartbeatResult> listener, Object tag) {
        LiveHeartbeatRequest params = new LiveHeartbeatRequest(roomId, UserUtils.getUserId(), pkMode);
        ObjectRequest<LiveHeartbeatResult> request =
                new ObjectRequest<>(params, LiveHeartbeatResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Requests the room's user header data with only the String room id.
     */
    public static void getLiveUserHeader(String roomId, RequestListener<LiveUserHeaderResult> listener, Object tag) {
        LiveUserHeaderRequest params = new LiveUserHeaderRequest(roomId);
        ObjectRequest<LiveUserHeaderResult> request =
                new ObjectRequest<>(params, LiveUserHeaderResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Passes the user id before the room id, the reverse of the join and quit requests, so mind
     * the order when editing.
     */
    public static void checkIsAgree(long roomId, RequestListener<NullResult> listener, Object tag) {
        LiveCheckIsAgreeRequest params = new LiveCheckIsAgreeRequest(UserUtils.getUserId(), roomId);
        ObjectRequest<NullResult> request =
                new ObjectRequest<>(params, NullResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * nextRoomUserId and pkType are boxed and may be null; they go to LiveSwitchRoomRequest as
     * given, after the current user id and the old room id.
     */
    public static void switchLiveRoom(long oldRoomId, Long nextRoomUserId, Integer pkType,
                                      RequestListener<LiveSwitchResult> listener, Object tag) {
        LiveSwitchRoomRequest params = new LiveSwitchRoomRequest(UserUtils.getUserId(), oldRoomId, nextRoomUserId, pkType);
        ObjectRequest<LiveSwitchResult> request =
                new ObjectRequest<>(params, LiveSwitchResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Long room id with the user id placed first and no listener, so this is a one-way notice.
     */
    public static void loginLiveRoom(long roomId) {
        LiveLoginRequest params = new LiveLoginRequest(UserUtils.getUserId(), roomId);
        ObjectRequest<NullResult> request =
                new ObjectRequest<>(params, NullResult.class);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Takes the user id from the caller rather than from UserUtils, so it can name a user other
     * than the current one.
     */
    public static void reportRenderTimeout(long userId) {
        LiveRenderTimeoutRequest params = new LiveRenderTimeoutRequest(userId);
        ObjectRequest<NullResult> request =
                new ObjectRequest<>(params, NullResult.class);
        VolleyClient.getInstance().addRequest(request);
    }

    public static void switchLiveCs(String roomId, boolean isBackground) {
        // Encodes the flag as an int: true becomes 1 and false becomes 0.
        LiveSwitchCSRequest params = new LiveSwitchCSRequest(roomId, isBackground ? 1 : 0);
        ObjectRequest<NullResult> request =
                new ObjectRequest<>(params, NullResult.class);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Uses a success-only listener type, with the current user id sent after the room id.
     */
    public static void getLiveExtendInfo(long roomId, OnRequestSuccessListener<LiveExtendInfoResult> listener, Object tag) {
        LiveExtendInfoRequest params = new LiveExtendInfoRequest(roomId, UserUtils.getUserId());
        ObjectRequest<LiveExtendInfoResult> request =
                new ObjectRequest<>(params, LiveExtendInfoResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(request);
    }

    public static void getLiveInfo(long roomId, RequestListener<LiveGetLiveInfoResult> listener, Object tag) {
        // Converts the long id to its decimal String form for this request, so 1024 becomes
        // "1024".
        LiveGetLiveInfoRequest params = new LiveGetLiveInfoRequest(String.valueOf(roomId), UserUtils.getUserId());
        ObjectRequest<LiveGetLiveInfoResult> request =
                new ObjectRequest<>(params, LiveGetLiveInfoResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * Builds a nonce, derives a signature from uid, batch number, nonce and a configured key, then
     * sends all of them with the room id.
     */
    public static void sendRedPacket(long roomId, String batchNo, RequestListener<LiveRedPacketResult> listener, Object tag) {
        // The nonce is the upper-cased MD5 of the user id, batch number and current epoch
        // milliseconds joined with no separators; for user 7, batch "B1" and time 1000 the input
        // is "7B11000". Two calls with the same user and batch in the same millisecond therefore
        // get the same nonce.
        String nonce_str = Md5Utils.digestString(String.valueOf(UserUtils.getUserId()) + batchNo + String.valueOf(System.currentTimeMillis())).toUpperCase(Locale.getDefault());
        // The signature is the upper-cased MD5 of "uid=U&batch_no=B&nonce_str=N&bufukey=" followed
        // by the k14 value and the date as yyyyMMdd. Field order and separators must stay exactly
        // as written for the same signature to be produced. The date comes from the device clock
        // in the default time zone, so the signature changes at local midnight.
        String signa = Md5Utils.digestString("uid=" + UserUtils.getUserId() + "&"
                + "batch_no=" + batchNo + "&"
                + "nonce_str=" + nonce_str + "&"
                + "bufukey=" + ConfigManager.getInstance().getString("k14") + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())).toUpperCase(Locale.getDefault());


        // The same nonce that went into the signature is sent, so both values must come from this
        // one call for the server to match them.
        LiveRedPacketRequest params = new LiveRedPacketRequest(roomId, batchNo, UserUtils.getUserId(), nonce_str, signa);
        ObjectRequest<LiveRedPacketResult> request =
                new ObjectRequest<>(params, LiveRedPacketResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(request);
    }

    /**
     * anchorId and room_id are both longs, and the request constructor takes room_id before
     * anchorId, the reverse of this method's order, so swapping them would still compile.
     */
    public static void sendChatBarrage(String content, long anchorId, long room_id, int barrage_type, RequestListener<NullResult> listener, Object tag) {
        // The sender is always the current user; barrage_type and content are passed through
        // unchecked.
        LiveChatBarrageRequest params = new LiveChatBarrageRequest(UserUtils.getUserId(), room_id, anchorId, barrage_type, content);
        ObjectRequest<NullResult> request =
                new ObjectRequest<>(params, NullResult.class, listener, tag);

        VolleyClient.getInstance().addRequest(request);
    }

}
