/*
 * Static wrappers for the live-room HTTP calls, with no state of their own. Each method builds a
 * request-parameter object, wraps it in an ObjectRequest along with the result class the response
 * is parsed into, and hands it to the shared VolleyClient. No method returns a value, so results
 * reach callers only through the listener passed in. The report-style calls use the two-argument
 * ObjectRequest constructor with NullResult and take no listener. Several calls fill in the
 * current user id from UserUtils at the moment of the call, while reportCreateRoomError takes the
 * user id as an argument instead.
 */
package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.bean.http.params.CreateLiveRoomRequest;
import com.dalvotix.bufu.bean.http.params.CreateLiveRoomSuccRequest;
import com.dalvotix.bufu.bean.http.params.DestoryLiveRoomRequest;
import com.dalvotix.bufu.bean.http.params.JoinLiveRoomRequest;
import com.dalvotix.bufu.bean.http.params.LiveChatBarrageRequest;
import com.dalvotix.bufu.bean.http.params.LiveCreateRoomErrorRequest;
import com.dalvotix.bufu.bean.http.params.LiveGetLiveInfoRequest;
import com.dalvotix.bufu.bean.http.params.LiveHeartbeatRequest;
import com.dalvotix.bufu.bean.http.params.LiveIMUserRequest;
import com.dalvotix.bufu.bean.http.params.LiveRenderTimeoutRequest;
import com.dalvotix.bufu.bean.http.params.LiveResultRequest;
import com.dalvotix.bufu.bean.http.params.LiveStartRecordRequest;
import com.dalvotix.bufu.bean.http.params.LiveStateRequest;
import com.dalvotix.bufu.bean.http.params.LiveSwitchCSRequest;
import com.dalvotix.bufu.bean.http.params.LiveUserHeaderRequest;
import com.dalvotix.bufu.bean.http.params.NoticeDefierJoinPkRequest;
import com.dalvotix.bufu.bean.http.params.QuitLiveRoomRequest;
import com.dalvotix.bufu.bean.http.params.SendGiftRequest;
import com.dalvotix.bufu.bean.http.results.CreateLiveRoomResult;
import com.dalvotix.bufu.bean.http.results.JoinLiveRoomResult;
import com.dalvotix.bufu.bean.http.results.LiveGetLiveInfoResult;
import com.dalvotix.bufu.bean.http.results.LiveHeartbeatResult;
import com.dalvotix.bufu.bean.http.results.LiveIMUserResult;
import com.dalvotix.bufu.bean.http.results.LiveResultResult;
import com.dalvotix.bufu.bean.http.results.LiveStateResult;
import com.dalvotix.bufu.bean.http.results.LiveUserHeaderResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.SendGiftResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestFailListener;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.tools.UserUtils;

public class LiveRoomApi {

    /**
     * 上报创建直播间错误
     *
     * @param userId    用户Id
     * @param exception 错误详情
     */
    public static void reportCreateRoomError(String userId, String exception) {
        // The caller supplies both the user id and the error text; nothing reports back whether
        // the upload succeeded.
        LiveCreateRoomErrorRequest request = new LiveCreateRoomErrorRequest(userId, exception);
        ObjectRequest objectRequest = new ObjectRequest(request, NullResult.class);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 创建直播间
     *
     * @param request  请求参数
     * @param listener 监听
     * @param tag      tag
     */
    public static void createLiveRoom(CreateLiveRoomRequest request, RequestListener<CreateLiveRoomResult> listener, Object tag) {
        // The caller builds the full request, so the room parameters are not checked here. The
        // listener receives the response parsed as CreateLiveRoomResult, and the tag goes to the
        // ObjectRequest with it.
        ObjectRequest<CreateLiveRoomResult> objectRequest = new ObjectRequest<CreateLiveRoomResult>(request,
                CreateLiveRoomResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 上报创建直播间成功
     *
     * @param roomId    直播间Id
     * @param osVersion 系统版本
     * @param beatSpeed beatSpeed
     */
    public static void reportCreateRoomSuccess(String roomId, String osVersion, String beatSpeed) {
        // The three strings are passed to the request unchanged; there is no listener, so callers
        // cannot observe the outcome.
        CreateLiveRoomSuccRequest request = new CreateLiveRoomSuccRequest(roomId, osVersion, beatSpeed);
        ObjectRequest objectRequest = new ObjectRequest(request, NullResult.class);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 销毁直播间
     *
     * @param roomId   直播间Id
     * @param listener 监听
     */
    public static void destroyLiveRoom(String roomId, OnRequestSimpleListener<LiveResultResult> listener) {
        DestoryLiveRoomRequest request = new DestoryLiveRoomRequest(roomId);
        // Uses the three-argument constructor, which takes a simple listener and no tag.
        ObjectRequest objectRequest = new ObjectRequest(request, LiveResultResult.class, listener);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 加入直播间
     *
     * @param roomId         直播间Id
     * @param requestListener 监听
     * @param tag            tag
     */
    public static void joinLiveRoom(String roomId, OnRequestListener<JoinLiveRoomResult> requestListener, Object tag) {
        // The joining user is always the current user from UserUtils at call time, not a
        // parameter.
        JoinLiveRoomRequest request = new JoinLiveRoomRequest(roomId, UserUtils.getUserId());
        ObjectRequest<JoinLiveRoomResult> objectRequest = new ObjectRequest<JoinLiveRoomResult>(request,
                JoinLiveRoomResult.class, requestListener, tag);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 退出直播间
     *
     * @param roomId 直播间Id
     */
    public static void quitLiveRoom(String roomId) {
        // The current user id is read when the call is made, so quitting after the logged-in user
        // changes sends the new id.
        QuitLiveRoomRequest request = new QuitLiveRoomRequest(roomId, UserUtils.getUserId());
        ObjectRequest objectRequest = new ObjectRequest(request, NullResult.class);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 通知挑战者加入PK
     *
     * @param anchorUserId 对方Id
     * @param listener     监听
     * @param tag          tag
     */
    public static void noticeDefierJoinPk(long anchorUserId, OnRequestFailListener listener, Object tag) {
        NoticeDefierJoinPkRequest request = new NoticeDefierJoinPkRequest(anchorUserId, UserUtils.getUserId());
        // Passes null for the success listener and only a failure listener, so callers learn about
        // failures but not about success. The challenger id comes from UserUtils.
        ObjectRequest objectRequest = new ObjectRequest(request, NullResult.class, null, listener, tag);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 开始录制
     *
     * @param roomId      直播间Id
     * @param recordSpeed recordSpeed
     * @param recordCode  recordCode
     */
    public static void startLiveRecord(String roomId, String recordSpeed, String recordCode) {
        // Speed and code are forwarded as strings, exactly as given.
        LiveStartRecordRequest request = new LiveStartRecordRequest(roomId, recordSpeed, recordCode);
        ObjectRequest objectRequest = new ObjectRequest(request, NullResult.class);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 获取IM用户信息
     *
     * @param listener 监听
     */
    public static void getLiveIMUser(RequestListener<LiveIMUserResult> listener) {
        // Sent with no parameters and no tag; the request object carries the identifying data
        // itself.
        LiveIMUserRequest request = new LiveIMUserRequest();
        ObjectRequest<LiveIMUserResult> objectRequest = new ObjectRequest<LiveIMUserResult>(request,
                LiveIMUserResult.class, listener);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 送礼物
     *
     * @param giftId       礼物Id
     * @param giftNum      礼物个数
     * @param giftDuration 礼物时长
     * @param giftType     礼物类型
     * @param liveRoomInfo 直播间信息
     * @param listener     监听
     * @param tag          tag
     */
    public static void sendGift(long giftId, long giftNum, int giftDuration, int giftType,
                                LiveRoomInfoBean liveRoomInfo, OnRequestListener<SendGiftResult> listener, Object tag) {
        // Needs a non-null liveRoomInfo that holds a user bean; the receiver is that bean's id,
        // and the sender is the current user from UserUtils. The arguments are reordered into the
        // request constructor as count, then gift id, type and duration.
        SendGiftRequest request = new SendGiftRequest(liveRoomInfo.getRoomId(), UserUtils.getUserId(),
                liveRoomInfo.getUserBean().getId(), giftNum, giftId, giftType, giftDuration);
        ObjectRequest<SendGiftResult> objectRequest = new ObjectRequest<SendGiftResult>(request,
                SendGiftResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 获取直播间结果
     *
     * @param roomId   直播间Id
     * @param listener 监听
     * @param tag      tag
     */
    public static void getLiveResult(String roomId, RequestListener<LiveResultResult> listener, Object tag) {
        // Only the room id is sent; the result comes back as LiveResultResult, the same type
        // destroyLiveRoom reports.
        LiveResultRequest request = new LiveResultRequest(roomId);
        ObjectRequest<LiveResultResult> objectRequest = new ObjectRequest<LiveResultResult>(request,
                LiveResultResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 获取直播间状态
     *
     * @param roomId   直播间Id
     * @param listener 监听
     * @param tag      tag
     */
    public static void getLiveState(String roomId, RequestListener<LiveStateResult> listener, Object tag) {
        // Sends only the room id, without a user id, so the state returned is for the room as a
        // whole.
        LiveStateRequest request = new LiveStateRequest(roomId);
        ObjectRequest<LiveStateResult> objectRequest = new ObjectRequest<LiveStateResult>(request,
                LiveStateResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 发送心跳
     *
     * @param roomId   直播间Id
     * @param appTag   appTag
     * @param listener 监听
     * @param tag      tag
     */
    public static void sendHeartbeat(String roomId, int appTag, RequestListener<LiveHeartbeatResult> listener, Object tag) {
        // Each heartbeat carries the room id, the current user id and the caller's appTag.
        // Repeating it on a schedule is left to the caller.
        LiveHeartbeatRequest request = new LiveHeartbeatRequest(roomId, UserUtils.getUserId(), appTag);
        ObjectRequest<LiveHeartbeatResult> objectRequest = new ObjectRequest<LiveHeartbeatResult>(request,
                LiveHeartbeatResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 获取直播间用户头像
     *
     * @param roomId   直播间Id
     * @param listener 监听
     * @param tag      tag
     */
    public static void getLiveUserHeader(String roomId, RequestListener<LiveUserHeaderResult> listener, Object tag) {
        // Only the room id is sent; user identity is not added to this request.
        LiveUserHeaderRequest request = new LiveUserHeaderRequest(roomId);
        ObjectRequest<LiveUserHeaderResult> objectRequest = new ObjectRequest<LiveUserHeaderResult>(request,
                LiveUserHeaderResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 上报渲染超时事件
     *
     * @param roomId 直播间Id
     */
    public static void reportRenderTimeout(String roomId) {
        // Fire-and-forget like the other report calls: NullResult and no listener.
        LiveRenderTimeoutRequest request = new LiveRenderTimeoutRequest(roomId);
        ObjectRequest objectRequest = new ObjectRequest(request, NullResult.class);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 上报CS开关切换
     *
     * @param roomId 直播间Id
     * @param csFlag 开关状态
     */
    public static void switchLiveCS(String roomId, boolean csFlag) {
        // The boolean is sent as an integer, 1 for true and 0 for false.
        LiveSwitchCSRequest request = new LiveSwitchCSRequest(roomId, csFlag ? 1 : 0);
        ObjectRequest objectRequest = new ObjectRequest(request, NullResult.class);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 获取直播间信息
     *
     * @param roomId   直播间Id
     * @param listener 监听
     * @param tag      tag
     */
    public static void getLiveInfo(String roomId, RequestListener<LiveGetLiveInfoResult> listener, Object tag) {
        // Unlike getLiveState, this request includes the current user id along with the room id.
        LiveGetLiveInfoRequest request = new LiveGetLiveInfoRequest(roomId, UserUtils.getUserId());
        ObjectRequest<LiveGetLiveInfoResult> objectRequest = new ObjectRequest<LiveGetLiveInfoResult>(request,
                LiveGetLiveInfoResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * 发送弹幕
     *
     * @param roomId   直播间Id
     * @param content  弹幕内容
     * @param type     弹幕类型
     * @param fontType 字体类型
     * @param listener 监听
     * @param tag      tag
     */
    public static void sendBarrage(String roomId, String content, long type, int fontType,
                                   RequestListener<NullResult> listener, Object tag) {
        // The request constructor takes its arguments in a different order from this method: user
        // id, type, content, font type, then room id.
        LiveChatBarrageRequest request = new LiveChatBarrageRequest(UserUtils.getUserId(), type, content, fontType, roomId);
        ObjectRequest<NullResult> objectRequest = new ObjectRequest<NullResult>(request,
                NullResult.class, listener, tag);
        VolleyClient.getInstance().addRequest(objectRequest);
    }
}
