/*
 * Drives a live room's local media through the AV SDK context held by QavsdkControl: camera and
 * mic toggling with pause/resume snapshots, camera switching, torch and focus, view requests, role
 * changes, background-music mixing through native EncodeH264 calls, recording and stream pushing.
 * Most calls are asynchronous, and their callbacks update fields such as frontCamera, flashOn,
 * recording and streamChannelId. Each notice to the AvCallback listener is guarded by the released
 * flag, because onRelease nulls the listener. Accompaniment runs in order: start, then the static
 * per-frame fill methods, then stopAccompaniment, which unregisters the callbacks and frees the
 * open native channels.
 */
package com.dalvotix.bufu.onlive.helper;

import android.hardware.Camera;
import android.os.Handler;

import com.dalvotix.bufu.jniinterface.EncodeH264;
import com.dalvotix.bufu.onlive.av.QavsdkControl;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.listener.AvCallback;
import com.dalvotix.bufu.onlive.listener.PlayerCallback;
import com.dalvotix.bufu.onlive.listener.VisibilityCallback;
import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.tencent.TIMCallBack;
import com.tencent.TIMValueCallBack;
import com.tencent.av.TIMAvManager;
import com.tencent.av.sdk.AVAudioCtrl;
import com.tencent.av.sdk.AVCallback;
import com.tencent.av.sdk.AVContext;
import com.tencent.av.sdk.AVEndpoint;
import com.tencent.av.sdk.AVRoomMulti;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.av.sdk.AVView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 腾讯云音视频直播工具类
 */
public class LiveAvHelper extends BaseLiveHelper {

    /**
     * Camera ids passed to enableCamera and switchCamera. CAMERA_FRONT's value 0 is also the id
     * the preview callback tests to turn on mirroring.
     */
    public static final int CAMERA_FRONT = 0;
    public static final int CAMERA_BACK = 1;

    /**
     * Sentinel for streamChannelId meaning no push has succeeded; stopStreaming does nothing while
     * the id holds it.
     */
    private static final int INVALID_CHANNEL_ID = -1;
    private static final boolean TRUE_FLAG = true;
    private static final boolean FALSE_FLAG = false;
    /**
     * Snapshot taken by pauseMedia of whether the camera and mic were on, so resumeMedia restores
     * only what was running.
     */
    private boolean resumeCamera;
    private boolean resumeMic;
    /**
     * Last state requested through setCameraEnabled, recorded even when the SDK call returns an
     * error. A repeat request with the same value returns false without calling the SDK.
     */
    private Boolean cameraEnabled = FALSE_FLAG;
    private boolean frontCamera = TRUE_FLAG;
    private boolean micEnabled = TRUE_FLAG;

    /**
     * Torch state, written only by FlashOnTask and turnFlashOff after setParameters succeeds.
     * toggleFlash reads it to choose which task to post.
     */
    boolean flashOn = FALSE_FLAG;

    static final String CLASS_TAG = LiveAvHelper.class.getSimpleName();
    /**
     * Offset passed to every native audio read; stopAccompaniment resets it to 0.
     */
    int audioOffset;
    /**
     * Upper bound on requested remote views; requestViews drops identifiers past the fourth.
     */
    private static final int MAX_VIEW_COUNT = 4;
    private static final String DEFAULT_ID = "0";
    private static final int ZERO = 0;
    private static final int ONE = 1;
    /* 是否正在录制 */
    private boolean recording;
    /* 已经播放的时间 */
    private long elapsedMs;
    /**
     * Parallel arrays filled index by index by requestViews. Only the first viewindex entries form
     * a request, and later slots may keep entries from an earlier, longer request.
     */
    private AVView[] views = new AVView[MAX_VIEW_COUNT];
    private String[] viewIds = new String[MAX_VIEW_COUNT];
    /**
     * Room info of the last push request, kept so stopStreaming stops the same room.
     */
    private TIMAvManager.RoomInfo streamRoomInfo;
    /**
     * Mirrors the local preview only when the reported camera id is 0, the front camera id.
     */
    private AVVideoCtrl.CameraPreviewChangeCallback cameraPreviewCallback = new AVVideoCtrl.CameraPreviewChangeCallback() {
        @Override
        public void onCameraPreviewChangeCallback(int mid) {
            LogOnly:
            {
                ConditionalLogger.debug(CLASS_TAG, "WL_DEBUG mCameraPreviewChangeCallback.onCameraPreviewChangeCallback cameraId = " + mid);
            }
            // 摄像头 id 为 0 时开启镜像
            QavsdkControl.getInstance().setMirror((mid == ZERO));
        }
    };
    /**
     * Reports each identifier in the completed view list to the listener as onAuthResult(false,
     * id); the result code is only logged.
     */
    private AVRoomMulti.RequestViewListCompleteCallback requestViewListCallback = new AVRoomMulti.RequestViewListCompleteCallback() {
        @Override
        public void OnComplete(String[] strings, AVView[] avViews, int i, int result, String error) {
            ConditionalLogger.debug(CLASS_TAG, "requestViewListCompleteCallback result" + result);
            for (String identifier : strings) {
                if (!released) {
                    listener.onAuthResult(FALSE_FLAG, identifier);
                }
            }
            ConditionalLogger.debug(CLASS_TAG, "RequestViewListCompleteCallback.OnComplete");
        }
    };
    private DelayedRunner handler;
    /**
     * Flips frontCamera only when errCode is 0, then reports 0 for front or 1 for back either way.
     * When it ends on the back camera, it schedules a FinishListener run 1000 ms later on the
     * DelayedRunner, which onRelease cancels.
     */
    private AVVideoCtrl.SwitchCameraCompleteCallback switchCameraCallback = new AVVideoCtrl.SwitchCameraCompleteCallback() {
        @Override
        protected void onComplete(int result, int errCode) {
            if (errCode == ZERO) {
                frontCamera = !frontCamera;
            }
            if (!released) {
                listener.onStateChanged((frontCamera ? ZERO : ONE));
            }
            if (!frontCamera) {
                handler.postDelayed(FinishListener.create(LiveAvHelper.this), 1000);
            }
        }
    };
    /**
     * Accompaniment state: 0 is idle and 1 is started. startAccompaniment ignores calls while it
     * is 1, and stopAccompaniment ignores calls while it is 0.
     */
    int audioState = ZERO;
    /**
     * Whether native channel 0 (play path) and channel 1 (record path) are still open. Each flag
     * is cleared by its release method, so each native release runs at most once per start.
     */
    boolean leftMusicActive = FALSE_FLAG;
    boolean rightMusicActive = FALSE_FLAG;
    /**
     * Changed only through setNiceVoiceEnabled; processVoiceFrame also needs a positive music
     * effect before it acts.
     */
    boolean niceVoiceEnabled = FALSE_FLAG;
    /**
     * startRecordSession sends requests only while this count of failed starts is below 3, and
     * nothing in this class resets it.
     */
    private int recordRetryCount = ZERO;
    /* 流的标识 */
    private long streamChannelId = INVALID_CHANNEL_ID;
    LiveRoomInfoBean roomInfo;
    AvCallback listener;

    /**
     * The frontCamera argument picks which camera openCamera and closeCamera address, until a
     * camera callback or a switch changes it.
     */
    public LiveAvHelper(LiveRoomInfoBean roomInfo, boolean frontCamera, AvCallback listener) {
        this.roomInfo = roomInfo;
        this.frontCamera = frontCamera;
        this.listener = listener;
        handler = DelayedRunner.newInstance();
    }

    /**
     * Must run after the AV context exists, because getAvContext() is dereferenced without a null
     * check.
     */
    public void registerCameraPreviewCallback() {
        AVContext av = QavsdkControl.getInstance().getAvContext();
        AVVideoCtrl videoCtrl = av.getVideoCtrl();
        if (videoCtrl != null) {
            videoCtrl.setCameraPreviewChangeCallback(cameraPreviewCallback);
        }
    }

    /**
     * Opens the camera for the current frontCamera, then enables the mic. Unlike enableMicrophone,
     * it assumes the AV context and its audio control are present.
     */
    public void startLocalMedia() {
        openCamera();
        AVContext av = QavsdkControl.getInstance().getAvContext();
        AVAudioCtrl avAudioCtrl = av.getAudioCtrl();
        avAudioCtrl.enableMic(TRUE_FLAG);
        micEnabled = TRUE_FLAG;
    }

    public void stopLocalMedia() {
        closeCamera();
        disableMicrophone();
    }

    /**
     * Returns true only when an enable request was sent and accepted by the SDK. It also returns
     * false when the camera is already marked enabled.
     */
    private boolean openCamera() {
        // 打开前置摄像头
        if (frontCamera) {
            return setCameraEnabled(CAMERA_FRONT, TRUE_FLAG);
        }
        // 打开后置摄像头
        return setCameraEnabled(CAMERA_BACK, TRUE_FLAG);
    }

    /**
     * Chooses the id from frontCamera, so it targets the camera that the last successful enable or
     * switch recorded.
     */
    public boolean closeCamera() {
        if (frontCamera) {
            return setCameraEnabled(CAMERA_FRONT, FALSE_FLAG);
        }
        return setCameraEnabled(CAMERA_BACK, FALSE_FLAG);
    }

    /**
     * Both mic methods do nothing, and leave micEnabled unchanged, when no AV context exists.
     */
    public void enableMicrophone() {
        AVContext av = QavsdkControl.getInstance().getAvContext();
        if (av != null) {
            av.getAudioCtrl().enableMic(TRUE_FLAG);
            micEnabled = TRUE_FLAG;
        }
    }

    public void disableMicrophone() {
        AVContext av = QavsdkControl.getInstance().getAvContext();
        if (av != null) {
            av.getAudioCtrl().enableMic(FALSE_FLAG);
            micEnabled = FALSE_FLAG;
        }
    }

    public void enableSpeaker() {
        AVContext av = QavsdkControl.getInstance().getAvContext();
        if (av != null) {
            av.getAudioCtrl().enableSpeaker(TRUE_FLAG);
        }
    }

    public void disableSpeaker() {
        AVContext av = QavsdkControl.getInstance().getAvContext();
        if (av != null) {
            av.getAudioCtrl().enableSpeaker(FALSE_FLAG);
        }
    }

    /**
     * Saves the camera and mic state before stopping, so that resumeMedia reopens just those. A
     * second call before resumeMedia overwrites the snapshot with false values.
     */
    public void pauseMedia() {
        resumeCamera = cameraEnabled;
        resumeMic = micEnabled;
        if (resumeCamera || resumeMic) {
            stopLocalMedia();
        }
    }

    /**
     * Reopens only what pauseMedia recorded as on. The snapshot is not cleared, and
     * setCameraEnabled skips the camera if it is already marked enabled.
     */
    public void resumeMedia() {
        if (resumeCamera || resumeMic) {
            if (resumeCamera) {
                openCamera();
            }
            if (resumeMic) {
                enableMicrophone();
            }
        }
    }

    /**
     * 打开或者关闭摄像头
     *
     * @param cameraId 根据前后置摄像头Id
     * @param enabled  打开或者关闭
     * @return 操作是否成功发起
     */
    private boolean setCameraEnabled(final int cameraId, boolean enabled) {
        boolean flag = FALSE_FLAG;
        // Skips the SDK call when the requested state equals the recorded one. cameraEnabled is
        // unboxed here and starts as false, so it is not null.
        if (cameraEnabled != enabled) {
            AVContext av = QavsdkControl.getInstance().getAvContext();
            if (av != null) {
                // The return code only says whether the request was accepted; the actual outcome
                // arrives later in this callback.
                int errCode = av.getVideoCtrl().enableCamera(cameraId, enabled, new AVVideoCtrl.EnableCameraCompleteCallback() {
                    @Override
                    protected void onComplete(boolean bIsEnabledCamera, int errCode) {
                        super.onComplete(bIsEnabledCamera, errCode);
                        ConditionalLogger.debug(CLASS_TAG, "create live enableCamera result " + bIsEnabledCamera + " ; " + errCode);
                        // Runs for both enable and disable requests. Any successful completion on
                        // id 0 sets frontCamera and fires onConnected, while one on id 1 clears
                        // frontCamera.
                        if (errCode == ZERO) {
                            if (cameraId == CAMERA_FRONT) {
                                frontCamera = TRUE_FLAG;
                                if (!released) {
                                    listener.onConnected();
                                }
                            } else {
                                frontCamera = FALSE_FLAG;
                            }
                        }
                        // onMuteChanged is sent only for a completed disable, only while not
                        // released, and only when the room's quit state is nonzero. Its argument
                        // says whether that disable succeeded.
                        if (!bIsEnabledCamera && !released && roomInfo.getQuitState() != 0) {
                            listener.onMuteChanged((errCode == 0));
                        }
                    }
                });
                ConditionalLogger.debug(CLASS_TAG, "enableCamera operation = " + enabled + " ; code = " + errCode);
                // Recorded before the callback arrives and regardless of errCode.
                cameraEnabled = enabled;
                if (errCode == ZERO) {
                    flag = TRUE_FLAG;
                }
            }
        }
        return flag;
    }

    /**
     * Reads flashOn on the caller's thread but posts the change to the SDK's camera handler, so
     * setParameters runs on that thread. Nothing happens if the camera, its parameters or the
     * handler is missing or of another type. Calls made before a posted task finishes see the old
     * flashOn and post the same task again.
     */
    public void toggleFlash() {
        AVContext av = QavsdkControl.getInstance().getAvContext();
        AVVideoCtrl videoCtrl = av.getVideoCtrl();
        if (videoCtrl != null) {
            Object cameraObject = videoCtrl.getCamera();
            if (cameraObject != null && cameraObject instanceof Camera) {
                Camera camera = (Camera) cameraObject;
                Camera.Parameters params = camera.getParameters();
                if (params != null) {
                    /* 获取跟随摄像头切换的相机Handler */
                    Object objHandler = videoCtrl.getCameraHandler();
                    if (objHandler != null && objHandler instanceof Handler) {
                        Handler handler = (Handler) objHandler;
                        if (!flashOn) {
                            handler.post(FlashOnTask.create(this, params, camera));
                        } else {
                            handler.post(CameraParamsRunnable.create(this, params, camera));
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as FlashOnTask with mode "off": flashOn becomes false only after setParameters
     * succeeds, and a RuntimeException is logged and leaves the state unchanged.
     */
    static void turnFlashOff(LiveAvHelper helper, Camera.Parameters parameters, Object camera) {
        try {
            parameters.setFlashMode("off");
            ((Camera) camera).setParameters(parameters);
            helper.flashOn = FALSE_FLAG;
            if (!helper.released) {
                helper.listener.onCameraChanged(helper.flashOn);
            }
        } catch (RuntimeException e) {
            ConditionalLogger.debug("setParameters", "RuntimeException");
        }
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    /**
     * 请求视频画面列表
     */
    public void requestViews(List<String> identifierList) {
        ConditionalLogger.debug(CLASS_TAG, "RequestViewList " + identifierList);
        // An empty list returns before anything is touched. The first entry is taken as the host
        // and must already be an endpoint of the current room.
        if (identifierList.size() == ZERO) {
            return;
        }
        String hostIdentifier = identifierList.get(ZERO);
        AVEndpoint avEndpoint = QavsdkControl.getInstance().getAvContext().getRoom().getEndpointById(hostIdentifier);
        ConditionalLogger.debug(CLASS_TAG, "RequestViewList hostIdentifier " + identifierList + " endpoint " + avEndpoint);
        if (avEndpoint != null) {
            // New identifiers are appended in place to the list returned by getIdentifiers,
            // skipping duplicates, and the merged list drives the request. Example: returned [a,
            // b] and argument [b, c, d, e] give [a, b, c, d, e]; a, b, c and d fill slots 0 to 3,
            // and e is dropped.
            ArrayList<String> alreadyIds = QavsdkControl.getInstance().getIdentifiers();
            ConditionalLogger.debug(CLASS_TAG, "RequestViewList identifiers : " + identifierList.size());
            ConditionalLogger.debug(CLASS_TAG, "RequestViewList alreadyIds : " + alreadyIds.size());
            for (String id : identifierList) {
                if (!alreadyIds.contains(id)) {
                    alreadyIds.add(id);
                }
            }
            int viewindex = ZERO;
            for (String id : alreadyIds) {
                if (viewindex >= MAX_VIEW_COUNT) {
                    break;
                }
                AVView lAVViewTemp = new AVView();
                lAVViewTemp.videoSrcType = 1;
                lAVViewTemp.viewSizeType = 1;
                // 请求指定 index 为 viewindex 的画面，画面对应的 ID 为 id
                this.views[viewindex] = lAVViewTemp;
                this.viewIds[viewindex] = id;
                viewindex++;
            }
            ConditionalLogger.debug(CLASS_TAG, "viewindex = " + viewindex);
            // Passes the number of filled slots, not the array length, so only those entries form
            // the request.
            QavsdkControl.getInstance().getRoom().requestViewList(viewIds, views, viewindex, requestViewListCallback);
        } else {
            if (!released) {
                // A host with no endpoint in the room is reported as error code 0.
                listener.onCodeError(0, "Wrong Room!!!! Live maybe close already!");
            }
        }
    }

    /**
     * Asks for the opposite of the current camera. frontCamera changes only in
     * switchCameraCallback, once the SDK reports success.
     */
    public void switchCamera() {
        AVContext av = QavsdkControl.getInstance().getAvContext();
        if (av != null) {
            AVVideoCtrl videoCtrl = av.getVideoCtrl();
            if (videoCtrl != null) {
                videoCtrl.switchCamera(frontCamera ? CAMERA_BACK : CAMERA_FRONT, switchCameraCallback);
            }
        }
    }

    public void changeAuthority(final int role, final boolean enable, long authority, final String identifier) {
        changeAuthorityAndRetry(role, enable, authority, identifier, null);
    }

    /**
     * 更改权限
     */
    public void changeAuthorityAndRetry(final int role, final boolean enable, long authority, final String identifier, final VisibilityCallback callback) {
        // Runs in two steps: the room authority is changed first, and the control role is changed
        // only on errcode 0. A failure in the first step is only logged and never reaches the
        // VisibilityCallback.
        changeRoomAuthority(authority, null, new AVCallback() {
            @Override
            public void onComplete(int errcode, String desc) {
                ConditionalLogger.debug(CLASS_TAG, "changeAuthority code " + errcode);
                if (errcode == ZERO) {
                    changeAvRole(role, identifier, enable, callback);
                }
            }
        });
    }

    /**
     * Sends the buffer with its length, or null with length 0. It does nothing when the room is
     * null, and then the callback never runs.
     */
    private void changeRoomAuthority(long authority, byte[] buffer, AVCallback callback) {
        AVContext av = QavsdkControl.getInstance().getAvContext();
        AVRoomMulti room;
        ConditionalLogger.debug(CLASS_TAG, " changeAuthority");
        room = av.getRoom();
        if (room != null) {
            if (buffer != null) {
                room.changeAuthority(authority, buffer, buffer.length, callback);
            } else {
                room.changeAuthority(authority, null, ZERO, callback);
            }
        }
    }

    /**
     * Completion goes to a RoomOpCallback built with this helper, the enable flag, the role and
     * the caller's VisibilityCallback.
     */
    private void changeAvRole(long role, String identifier, boolean enable, VisibilityCallback callback) {
        QavsdkControl.getInstance().getRoom()
                .changeAVControlRole(identifier, RoomOpCallback.create(this, enable, role, callback));
    }

    /**
     * On code 0 it first switches the audio category, to 1 when enabling and 2 when disabling. It
     * then toggles only the mic for role 2, or both camera and mic for any other role. The
     * VisibilityCallback, if given, is told code == 0 either way.
     */
    static void onRoleChanged(LiveAvHelper helper, boolean enable, long role, VisibilityCallback callback, int code, String msg) {
        ConditionalLogger.debug(CLASS_TAG, "changeRole code " + code);
        if (code == ZERO) {
            AVAudioCtrl avAudioCtrl = QavsdkControl.getInstance().getAvContext().getAudioCtrl();
            // 角色为 2 时只切换麦克风，否则同时切换摄像头和麦克风
            if (enable) {
                if (avAudioCtrl != null) {
                    avAudioCtrl.changeAudioCategory(1);
                }
                if (role == 2L) {
                    helper.enableMicrophone();
                } else {
                    helper.startLocalMedia();
                }
            } else {
                if (avAudioCtrl != null) {
                    avAudioCtrl.changeAudioCategory(2);
                }
                if (role == 2L) {
                    helper.disableMicrophone();
                } else {
                    helper.stopLocalMedia();
                }
            }
        }
        if (callback != null) {
            callback.onVisibilityChanged(code == ZERO);
        }
    }

    public void setCameraRotation(int angle) {
        AVContext av = QavsdkControl.getInstance().getAvContext();
        if (av != null) {
            AVVideoCtrl videoCtrl = av.getVideoCtrl();
            if (videoCtrl != null) {
                videoCtrl.setRotation(angle);
            }
        }
    }

    /**
     * 开启直播的背景音乐
     *
     * @param sound    背景音乐
     * @param callback 播放的回调
     */
    public void startAccompaniment(String sound, PlayerCallback callback) throws IOException {
        // Returns without any callback when already started or when audio control is missing; av
        // itself is assumed non-null.
        AVContext av = QavsdkControl.getInstance().getAvContext();
        AVAudioCtrl avAudioCtrl = av.getAudioCtrl();
        if (audioState == 1 || avAudioCtrl == null) {
            return;
        }
        // The state becomes 1 and both channel flags become true before the native init result is
        // known. After a failed init, further start calls are ignored until stopAccompaniment
        // resets the state.
        audioState = 1;
        int left = EncodeH264.liveAudioInit(0, sound);
        int right = EncodeH264.liveAudioInit(1, sound);
        leftMusicActive = true;
        rightMusicActive = true;
        // If either channel fails, one error is reported and no frame callbacks are registered;
        // stopAccompaniment still frees both channels.
        if (left < 0 || right < 0) {
            callback.onError("歌曲初始化失败");
        } else {
            // Three frame callbacks are registered under SDK source types 3, 1 and 6;
            // setAudioVolume and setEffectVolume address these same types.
            avAudioCtrl.registAudioDataCallbackWithByteBuffer(3, AudioCaptureCallback.create(this, callback));
            avAudioCtrl.registAudioDataCallbackWithByteBuffer(1, AudioPlaybackCallback.create(this, callback));
            avAudioCtrl.registAudioDataCallbackWithByteBuffer(6, AudioFrameCallback.create(this));
        }
    }

    /**
     * 用第 0 路解码数据填充音频帧，返回 0 表示已写入数据
     */
    static int fillPlayFrame(LiveAvHelper helper, PlayerCallback callback, AVAudioCtrl.AudioFrameWithByteBuffer frame, int srcType) {
        // 1 means the frame was left untouched and 0 means music data was written. Nothing is read
        // once released, once stopped, or after channel 0 is freed.
        int result = 1;
        if (!helper.released && helper.audioState != 0 && helper.leftMusicActive) {
            byte[] buffer = new byte[frame.dataLen];
            // Asks channel 0 for dataLen / 4 units into a dataLen-byte buffer, using audioOffset
            // and the room's current music effect. Example: a 3840-byte frame requests 960 units.
            int read = EncodeH264.liveAudioGetBuf(0, buffer, frame.dataLen / 4, helper.audioOffset, helper.roomInfo.getMusicEffect());
            // -1 is reported as a read error and leaves the channel open. 0 or any other
            // non-positive value is treated as the end of the track and frees channel 0.
            if (read <= 0) {
                if (read == -1) {
                    callback.onError("读取数据出错");
                } else {
                    helper.releaseLeftAudio(callback);
                }
            } else {
                // The full dataLen-byte buffer is written from position 0 whatever the value of
                // read.
                frame.data.position(0);
                frame.data.put(buffer);
                // Only this play path advances the progress clock, so each played frame is counted
                // once.
                helper.accumulateProgress(frame, callback);
                result = 0;
            }
        }
        return result;
    }

    /**
     * 用第 1 路解码数据填充音频帧，返回 0 表示已写入数据
     */
    static int fillRecordFrame(LiveAvHelper helper, PlayerCallback callback, AVAudioCtrl.AudioFrameWithByteBuffer frame, int srcType) {
        int result = 1;
        if (!helper.released && helper.audioState != 0 && helper.rightMusicActive) {
            byte[] buffer = new byte[frame.dataLen];
            // Same steps as the play path, but on channel 1 and without progress counting; end of
            // data frees channel 1.
            int read = EncodeH264.liveAudioGetBuf(1, buffer, frame.dataLen / 4, helper.audioOffset, helper.roomInfo.getMusicEffect());
            if (read <= 0) {
                if (read == -1) {
                    callback.onError("读取数据出错");
                } else {
                    helper.releaseRightAudio(callback);
                }
            } else {
                frame.data.position(0);
                frame.data.put(buffer);
                result = 0;
            }
        }
        return result;
    }

    /**
     * 开启美声且设置了音效时处理音频帧
     */
    static int processVoiceFrame(LiveAvHelper helper, AVAudioCtrl.AudioFrameWithByteBuffer frame, int srcType) {
        // Acts only with the nice-voice switch on and a positive music effect. stopAccompaniment
        // sets the effect to 0, which turns this off until the effect is set again.
        if (!helper.released && helper.niceVoiceEnabled && helper.roomInfo.getMusicEffect() > 0) {
            byte[] buffer = new byte[frame.dataLen];
            // get advances the position, so it is reset to 0 before the processed bytes are
            // written back in place. It is reset again afterwards so the SDK reads the frame from
            // its start.
            frame.data.get(buffer);
            frame.data.position(0);
            EncodeH264.liveUserNiceVoice(buffer, frame.dataLen / 4, helper.roomInfo.getMusicEffectSize());
            frame.data.put(buffer);
            frame.data.position(0);
        }
        // Always returns 0, whether or not the frame was changed.
        return 0;
    }

    /**
     * 释放左声道资源
     *
     * @param callback 回调
     */
    private void releaseLeftAudio(PlayerCallback callback) {
        // The flag check makes a second release a no-op. onReset fires only when this release
        // closes the last open channel and a callback was given, so stopAccompaniment, which
        // passes null, never triggers it.
        if (leftMusicActive) {
            EncodeH264.liveAudioRelease(0);
            leftMusicActive = FALSE_FLAG;
            if (!rightMusicActive && callback != null) {
                callback.onReset();
            }
        }
    }

    /**
     * 释放右声道的资源
     *
     * @param callback 回调
     */
    private void releaseRightAudio(PlayerCallback callback) {
        // Same as releaseLeftAudio for channel 1: onReset fires only if channel 0 is already
        // closed.
        if (rightMusicActive) {
            EncodeH264.liveAudioRelease(1);
            rightMusicActive = FALSE_FLAG;
            if (!leftMusicActive && callback != null) {
                callback.onReset();
            }
        }
    }

    /**
     * 累计播放进度
     *
     * @param frame    音频帧
     * @param callback 回调
     */
    private void accumulateProgress(AVAudioCtrl.AudioFrameWithByteBuffer frame, PlayerCallback callback) {
        // dataLen * 250 / sampleRate equals (dataLen / 4) * 1000 / sampleRate, the frame's length
        // in ms when 4 bytes make one sample frame, matching the dataLen / 4 passed to native
        // reads. Example: 1920 bytes at 48000 Hz gives 1920 * 250 / 48000 = 10 ms.
        long ms = (frame.dataLen * 250 / frame.sampleRate);
        elapsedMs = elapsedMs + ms;
        callback.onProgress(elapsedMs);
    }

    public void stopAccompaniment() {
        // A second stop, or a stop with no start, returns here.
        if (audioState == 0) {
            return;
        }
        audioState = 0;
        // Offset and progress restart from zero so the next start counts fresh.
        audioOffset = 0;
        elapsedMs = 0;
        roomInfo.setMusicEffect(0);
        AVContext av = QavsdkControl.getInstance().getAvContext();
        AVAudioCtrl avAudioCtrl = av.getAudioCtrl();
        if (avAudioCtrl != null) {
            // Unregisters every audio data callback, not only the three this class registered,
            // before the native channels are freed.
            avAudioCtrl.unregistAudioDataCallbackAll();
        }
        releaseLeftAudio(null);
        releaseRightAudio(null);
    }

    /**
     * Sets the same level on types 3 and 1; getAudioVolume reads back only type 3.
     */
    public void setAudioVolume(int volume) {
        AVContext av = QavsdkControl.getInstance().getAvContext();
        if (av != null) {
            AVAudioCtrl avAudioCtrl = av.getAudioCtrl();
            if (avAudioCtrl != null) {
                avAudioCtrl.SetAudioDataDBVolume(3, volume);
                avAudioCtrl.SetAudioDataDBVolume(1, volume);
            }
        }
    }

    /**
     * 设置音效的音量
     *
     * @param volume 音量
     */
    public void setEffectVolume(int volume) {
        // Type 6 is the source registered with AudioFrameCallback in startAccompaniment.
        AVContext av = QavsdkControl.getInstance().getAvContext();
        if (av != null) {
            AVAudioCtrl avAudioCtrl = av.getAudioCtrl();
            if (avAudioCtrl != null) {
                avAudioCtrl.SetAudioDataDBVolume(6, volume);
            }
        }
    }

    public int getAudioVolume() {
        AVContext av = QavsdkControl.getInstance().getAvContext();
        AVAudioCtrl avAudioCtrl;
        // Stays 0 when there is no context or audio control, which looks the same as a real level
        // of 0.
        int volume = ZERO;
        if (av != null) {
            avAudioCtrl = av.getAudioCtrl();
            if (avAudioCtrl != null) {
                volume = avAudioCtrl.GetAudioDataDBVolume(3);
            }
        }
        return volume;
    }

    /**
     * 获取音效的音量
     */
    public int getEffectVolume() {
        AVContext av = QavsdkControl.getInstance().getAvContext();
        AVAudioCtrl avAudioCtrl;
        int volume = ZERO;
        if (av != null) {
            avAudioCtrl = av.getAudioCtrl();
            if (avAudioCtrl != null) {
                volume = avAudioCtrl.GetAudioDataDBVolume(6);
            }
        }
        return volume;
    }

    /**
     * 设置美声效果
     *
     * @param enabled 是否可以用
     */
    public void setNiceVoiceEnabled(boolean enabled) {
        niceVoiceEnabled = enabled;
    }

    /**
     * 录像的参数设置
     */
    public void startRecording() {
        // Ignored while a recording is known to be running. The file name is the room id followed
        // by the current time in ms, so room "1234" gives "1234" plus the millisecond count.
        if (!recording) {
            TIMAvManager.RecordParam param = TIMAvManager.getInstance().new RecordParam();
            param.setFilename(String.format(Locale.getDefault(), "%s%d", roomInfo.getRoomId(), System.currentTimeMillis()));
            param.setClassId(ONE);
            param.setTransCode(FALSE_FLAG);
            param.setSreenShot(TRUE_FLAG);
            param.setWaterMark(TRUE_FLAG);
            startRecordSession(param);
        }
    }

    private void startRecordSession(final TIMAvManager.RecordParam param) {
        // Sends a start only while fewer than three attempts have failed and the helper is live.
        // Each failure increments the count, retries at once with the same parameters, and reports
        // code 1. Example: three failures send three requests and three error reports, then stop.
        if (recordRetryCount < 3 && !released) {
            // 发起录制
            TIMAvManager.RoomInfo info = TIMAvManager.getInstance().new RoomInfo();
            // The room id string must parse as a long; the int cast keeps only its low 32 bits,
            // and a non-numeric id throws NumberFormatException.
            info.setRelationId((int) Long.parseLong(roomInfo.getRoomId()));
            info.setRoomId((int) Long.parseLong(roomInfo.getRoomId()));
            TIMAvManager.getInstance().requestMultiVideoRecorderStart(info, param, new TIMCallBack() {
                @Override
                public void onError(int errCode, String errMsg) {
                    ConditionalLogger.debug(CLASS_TAG, "Record error" + errCode + " : " + errMsg);
                    recordRetryCount++;
                    startRecordSession(param);
                    if (!released) {
                        listener.onCodeError(1, "start stream error,try again " + errCode + " : " + errMsg);
                    }
                }

                @Override
                public void onSuccess() {
                    // On success the listener's onStreamError receives the generated file name.
                    recording = TRUE_FLAG;
                    if (!released) {
                        listener.onStreamError(param.filename());
                    }
                }
            });
        }
    }

    public void stopRecording() {
        // Sends a stop only when a recording has started and the helper is live; recording is
        // cleared on both success and failure.
        if (recording && !released) {
            TIMAvManager.RoomInfo info = TIMAvManager.getInstance().new RoomInfo();
            info.setRelationId((int) Long.parseLong(roomInfo.getRoomId()));
            info.setRoomId((int) Long.parseLong(roomInfo.getRoomId()));
            // 发起停止录制
            TIMAvManager.getInstance().requestMultiVideoRecorderStop(info, new TIMValueCallBack() {
                @Override
                public void onSuccess(Object o) {
                    onRecordStop((List<String>) o);
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    ConditionalLogger.debug(CLASS_TAG, "stop record error " + errCode + " : " + errMsg);
                    recording = FALSE_FLAG;
                }

                public void onRecordStop(List<String> uris) {
                    recording = FALSE_FLAG;
                }
            });
        }
    }

    /**
     * 开启流
     */
    public void startStreaming() {
        // Uses the room's content as the channel name, with HLS encoding.
        TIMAvManager.StreamParam param = TIMAvManager.getInstance().new StreamParam();
        param.setChannelName(roomInfo.getContent());
        param.setEncode(TIMAvManager.StreamEncode.HLS);
        startStream(param);
    }

    public void startStream(final TIMAvManager.StreamParam param) {
        AVContext av = QavsdkControl.getInstance().getAvContext();
        AVRoomMulti room = av.getRoom();
        // A missing room is reported at once as code 2, the same code as a failed push.
        if (room == null) {
            if (!released) {
                listener.onCodeError(2, "start stream error,try again -1" + " : " + "AVRoomMulti  empty");
            }
            return;
        }
        int roomId = room.getRoomId();
        ConditionalLogger.debug(CLASS_TAG, "Push roomid: " + roomId);
        ConditionalLogger.debug(CLASS_TAG, "Push groupid: " + roomInfo.getRoomId());
        // Kept in a field so stopStreaming addresses the same SDK room id and relation id.
        streamRoomInfo = TIMAvManager.getInstance().new RoomInfo();
        streamRoomInfo.setRoomId(roomId);
        streamRoomInfo.setRelationId((int) Long.parseLong(roomInfo.getRoomId()));
        // 发起推流
        TIMAvManager.getInstance().requestMultiVideoStreamerStart(streamRoomInfo, param, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object param) {
                TIMAvManager.StreamRes res = (TIMAvManager.StreamRes) param;
                onStreamRes(res);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ConditionalLogger.debug(CLASS_TAG, "url error " + errCode + " : " + errMsg);
                if (!released) {
                    listener.onCodeError(2, "start stream error,try again " + errCode + " : " + errMsg);
                }
            }

            public void onStreamRes(TIMAvManager.StreamRes res) {
                // The channel id saved here is what enables stopStreaming; it is not cleared after
                // a stop.
                streamChannelId = res.getChnlId();
                if (!released) {
                    listener.onStreamReady(res);
                }
            }
        });
    }

    public void stopStreaming() {
        // No-op until a push has succeeded. A stop failure is reported as code 3, and success as
        // onPreview.
        if (streamChannelId != INVALID_CHANNEL_ID) {
            ConditionalLogger.debug(CLASS_TAG, "Push stop Id " + streamChannelId);
            List<Long> list = new ArrayList<Long>();
            list.add(streamChannelId);
            // 发起停止推流
            TIMAvManager.getInstance().requestMultiVideoStreamerStop(streamRoomInfo, list, new TIMCallBack() {
                @Override
                public void onSuccess() {
                    if (!released) {
                        listener.onPreview();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    ConditionalLogger.debug(CLASS_TAG, "url stop error " + code + " : " + msg);
                    if (!released) {
                        listener.onCodeError(3, "stop stream error,try again " + code + " : " + msg);
                    }
                }
            });
        }
    }

    public void enableContinuousFocus() {
        AVContext av = QavsdkControl.getInstance().getAvContext();
        AVVideoCtrl videoCtrl = av.getVideoCtrl();
        if (videoCtrl != null) {
            Object objHandler = videoCtrl.getCameraHandler();
            // The camera handler must exist, but the focus change runs on the calling thread. Any
            // exception, including a failed cast or missing parameters, is printed and ignored.
            if (objHandler != null && objHandler instanceof Handler) {
                try {
                    Camera camera = (Camera) videoCtrl.getCamera();
                    Camera.Parameters parameters = (Camera.Parameters) videoCtrl.getCameraPara();
                    List<String> modes = parameters.getSupportedFocusModes();
                    // Only cameras that list continuous-picture focus are changed. cancelAutoFocus
                    // clears any running focus before a new autoFocus, whose result goes to
                    // AutoFocusListener.
                    if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                        // 设置好参数之后一定切记要再次添加到相机中,否则就不起作用
                        camera.setParameters(parameters);
                        camera.cancelAutoFocus();
                        // 自动对焦
                        camera.autoFocus(AutoFocusListener.create(camera));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    static void onAutoFocus(Camera camera, boolean success, Camera focusedCamera) {
        // On success it cancels the autofocus, which on Android lets a camera in
        // continuous-picture mode return to continuous focusing.
        if (success) {
            camera.cancelAutoFocus();
        }
    }

    @Override
    protected void onRelease() {
        // Stops the music before roomInfo is nulled, because stopAccompaniment writes the music
        // effect through it. cancelAll then drops pending delayed runs, such as the one
        // switchCameraCallback schedules.
        stopAccompaniment();
        roomInfo = null;
        listener = null;
        handler.cancelAll();
    }
}
