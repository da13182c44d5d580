/*
 * Drives one live session through the live-room SDK, either as the host who publishes or as a
 * viewer who plays a stream. startLive logs in with a role chosen from the room type. The login
 * callback sets streamId, then calls checkPermissionAndPublish for a host or joinRoom for a
 * viewer; joinRoom asks the server before calling startPlaying. SDK callbacks report results to
 * the JoinRoomListener, most of them guarded by the released flag. stopLive undoes the publish or
 * play, clears the SDK callbacks, logs out and tells the server the session ended.
 */
package com.dalvotix.bufu.onlive.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.results.JoinLiveRoomResult;
import com.dalvotix.bufu.bean.http.results.LiveResultResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.onlive.av.ZegoLoginManager;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.component.LiveVideoView;
import com.dalvotix.bufu.onlive.listener.JoinRoomListener;
import com.dalvotix.bufu.tools.DelayedTaskScheduler;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoStreamQuality;

import java.util.HashMap;

/**
 * 直播视频的帮助类。
 */
public class LiveRoomHelper extends BaseLiveHelper {

    /**
     * roomInfo and streamId are package-private because LoginCompletionCallback reads roomInfo and
     * writes streamId after login.
     */
    LiveRoomInfoBean roomInfo;
    String streamId;
    private Context context;
    private String roomKey;
    private LiveVideoView videoView;
    private ZegoLiveRoom liveRoom;
    private JoinRoomListener listener;
    private boolean streamConnected = false;
    /**
     * Set by startLive and cleared by LoginCompletionCallback when login completes, whatever the
     * error code; isJoining exposes it.
     */
    boolean joining = false;
    private boolean anchorLeft;

    public LiveRoomHelper(Context context, LiveRoomInfoBean liveRoomInfoBean, LiveVideoView videoView, JoinRoomListener joinRoomListener) {
        this.context = context;
        this.roomInfo = liveRoomInfoBean;
        this.videoView = videoView;
        this.listener = joinRoomListener;
		//pgcId为空，获取roomId登陆直播房间;不为空，获取pgcId登陆
        if (TextUtils.isEmpty(roomInfo.getPgcId())) {
            roomKey = roomInfo.getRoomId();
        } else
            roomKey = roomInfo.getPgcId();
        liveRoom = ZegoLoginManager.getInstance().getZegoRoom();
    }

    /**
     * Only starts the login. Publishing or playing begins in LoginCompletionCallback once the
     * login succeeds.
     */
    public void startLive() {
        joining = true;
        //0表示自己为直播主播，否则为观看者
        if (roomInfo.getType() == 0) {
            login(1);
        } else {
            login(2);
        }
    }

    public void login(int role) {
        //登录即时音视频房间，role：1 主播；2 观众
        liveRoom.loginRoom(roomKey, role, LoginCompletionCallback.create(this));
    }

    /**
     * Publishing goes ahead at once only when camera and microphone are both granted, or on API
     * levels below 23. Otherwise it just requests both permissions with code 101 and does not
     * publish. The context must be a BaseActivity, or the cast fails.
     */
    public void checkPermissionAndPublish() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                startPublishing();
            } else {
                ActivityCompat.requestPermissions((BaseActivity) context, new String[]{
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 101);
            }
        } else {
            startPublishing();
        }
    }

    //开始直播
    public void startPublishing() {
        // A null or empty streamId makes this do nothing. For a host, LoginCompletionCallback sets
        // streamId from the room id before this runs.
        if (!TextUtils.isEmpty(streamId)) {
            Logger.info(TAG, "start publishing(" + streamId + ")");
            liveRoom.setZegoLivePublisherCallback(publisherCallback);
            // Camera-change state 0 selects the front camera; any other value selects the back
            // camera.
            if (roomInfo.getCameraChangeState() == 0) {
                liveRoom.setFrontCam(true);
            } else {
                liveRoom.setFrontCam(false);
            }
            // The preview view is attached before startPreview and startPublishing so that the
            // local camera image is shown in videoView.
            liveRoom.setPreviewView(videoView);
            liveRoom.startPreview();
            liveRoom.startPublishing(streamId, roomInfo.getContent(), 4);
            liveRoom.setPreviewViewMode(1);
        }
    }

    private IZegoLivePublisherCallback publisherCallback = new IZegoLivePublisherCallback() {
        @Override
        public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {
            // State 0 means publishing started: the request count is set to 1 and the listener is
            // told entry succeeded. Any other code tears the session down through stopLive, then
            // reports failure with that code.
            if (stateCode == 0) {
                streamConnected = true;
                roomInfo.setCurRequestCount(1);
                //通知主播已经在推流了
                if (!released) {
                    listener.onEnterSuccess();
                }
            } else {
                stopLive();
                if (!released) {
                    listener.onEnterFail(0, "进入AVRoom出错 Code = " + stateCode);
                }
            }
        }

        @Override
        public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {

        }

        @Override
        public AuxData onAuxCallback(int dataLen) {
            return null;
        }

        @Override
        public void onCaptureVideoSizeChangedTo(int width, int height) {

        }

        @Override
        public void onPublishQualityUpdate(String streamID, ZegoStreamQuality streamQuality) {

        }

        @Override
        public void onMixStreamConfigUpdate(int stateCode, String mixStreamID, HashMap<String, Object> streamInfo) {

        }

    };

    /**
     * Called after a viewer's login. On a request error, or a response whose body has no live
     * object, it logs out of the SDK room and reports failure. Otherwise it starts playing and
     * passes the body to onRoomDataLoaded.
     */
    public void joinRoom() {
        LiveRoomApi.joinLiveRoom(roomInfo.getRoomId(), new OnRequestSimpleListener<JoinLiveRoomResult>() {
            @Override
            public void onRequestSuccess(JoinLiveRoomResult joinLiveRoomResult) {
                handleJoinResult(joinLiveRoomResult);
            }

            @Override
            public void onError(int code, String msg) {
                Logger.error(TAG, "fail joinLiveRoom");
                liveRoom.logoutRoom();
                if (!released) {
                    listener.onEnterFail(code, msg);
                }
            }

            public void handleJoinResult(JoinLiveRoomResult joinLiveRoomResult) {
                if (joinLiveRoomResult.getBody().getLive_obj() == null) {
                    Logger.error(TAG, "fail joinLiveRoom obj = NULL");
                    liveRoom.logoutRoom();
                    if (!released) {
                        listener.onEnterFail(0, "服务器返回数据错误！");
                    }
                } else {
                    startPlaying();
                    if (!released) {
                        listener.onRoomDataLoaded(joinLiveRoomResult.getBody());
                    }
                }
            }
        }, context);
    }

    public void startPlaying() {
        // For user ids other than 2 and 4, the player callback decides the outcome. For those two
        // ids no player callback is set here; instead, success and completion are both reported
        // after a delay of 2000, whatever the play state.
        if (roomInfo.getUserBean().getId()!=2&&roomInfo.getUserBean().getId()!=4) {
            liveRoom.setZegoLivePlayerCallback(playerCallback);
        } else {
            new DelayedTaskScheduler().post(new DelayedTaskScheduler.Callback() {
                @Override
                public void onFire() {
                    streamConnected = true;
                    if (!released) {
                        listener.onEnterSuccess();
                    }
                    if (!released) {
                        listener.onEnterComplete();
                    }
                }
            }, 2000);
        }
        // Playing starts on both branches, using the current streamId.
        liveRoom.startPlayingStream(streamId, videoView);
        liveRoom.setViewMode(1, streamId);
    }

    private IZegoLivePlayerCallback playerCallback = new IZegoLivePlayerCallback() {
        @Override
        public void onPlayStateUpdate(int stateCode, String streamID) {
            // Works like the publisher callback: 0 reports success, and any other code stops the
            // session and reports that code.
            if (stateCode == 0) {
                streamConnected = true;
                if (!released) {
                    listener.onEnterSuccess();
                }
            } else {
                stopLive();
                if (!released) {
                    listener.onEnterFail(0, "进入AVRoom出错 Code = " + stateCode);
                }
            }
        }

        @Override
        public void onPlayQualityUpdate(String streamID, ZegoStreamQuality streamQuality) {
            String qualityText = String.format("videoBitrate:%s,audioBitrate:%s,videoFPS:%s,quality:%s",
                    streamQuality.videoBitrate,streamQuality.audioBitrate,streamQuality.videoFPS,streamQuality.quality);

            Logger.info("--->",qualityText);

            // Updates with quality 4 are ignored. Otherwise a video frame rate of 0 marks the host
            // as gone and a later positive rate marks them back; anchorLeft makes each toast
            // appear once per change rather than on every update.
            if(streamQuality.quality!=4){
                if(!anchorLeft && streamQuality.videoFPS==0){
                    ToastUtils.show("主播离开了");
                    anchorLeft=true;
                }else if(anchorLeft && streamQuality.videoFPS>0){
                    ToastUtils.show("主播回来了");
                    anchorLeft=false;
                }
            }

        }

        @Override
        public void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {

        }

        @Override
        public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {

        }

        // Completion is reported on every video size change, not only the first, so
        // onEnterComplete can fire more than once.
        @Override
        public void onVideoSizeChangedTo(String streamID, int width, int height) {
            if (!released) {
                listener.onEnterComplete();
            }
        }
    };

    /**
     * The local stream is stopped first, then the SDK callbacks are cleared and the room is logged
     * out, and the server is told last. The request count goes back to 0, undoing the 1 set when
     * publishing starts.
     */
    public void stopLive() {
        streamConnected = false;
        if (roomInfo.getType() == 0) {
            liveRoom.stopPreview();
            liveRoom.stopPublishing();
            liveRoom.setPreviewView(null);
        } else {
            liveRoom.stopPlayingStream(streamId);
        }
        liveRoom.setZegoLivePublisherCallback(null);
        liveRoom.setZegoLivePlayerCallback(null);
        liveRoom.setZegoRoomCallback(null);
        liveRoom.logoutRoom();
        roomInfo.setCurRequestCount(0);
        leaveRoom();
        //清空业务逻辑界面
        listener.onReleaseRoom();
    }

    /****
     * 退出直播
     */
    private void leaveRoom() {
        // A host (type 0) destroys the room on the server and passes the result body on; a viewer
        // only sends a quit request, with no callback.
        if (roomInfo.getType() == 0) {
            LiveRoomApi.destroyLiveRoom(roomInfo.getRoomId(), new OnRequestSimpleListener<LiveResultResult>() {
                @Override
                public void onRequestSuccess(LiveResultResult liveResultResult) {
                    handleLiveResult(liveResultResult);
                }

                public void handleLiveResult(LiveResultResult liveResultResult) {
                    if (!released) {
                        listener.onJoinResult(liveResultResult.getBody());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // A failure to destroy the room only shows the server's message; the listener
                    // is not told.
                    ToastUtils.show(msg);
                }
            });
        } else {
            LiveRoomApi.quitLiveRoom(roomInfo.getRoomId());
        }
    }

    public boolean isJoining() {
        return joining;
    }

    @Override
    protected void onRelease() {
        // Drops the references to the context, view, listener and room data. The SDK object and
        // its callbacks are left alone here; stopLive is where they are detached.
        this.context = null;
        this.roomInfo = null;
        this.listener = null;
        this.roomKey = null;
        this.streamId = null;
        this.videoView = null;
    }

    public boolean isStreamConnected() {
        return streamConnected;
    }
}
