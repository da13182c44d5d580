/*
 * Runs a live room screen from launch to exit for a host (type 0) and a viewer (type 1), leaving
 * the views, room data, loading dialog and tick handling to subclasses. onCreate reads the intent
 * extras into roomInfo, builds the player, camera and message helpers, shows a loading dialog and
 * asks playerHelper to start. The enter, room-data and complete callbacks then decide when the
 * room is set up. Delayed work goes through taskScheduler and is grouped by token objects. One
 * shared Timer drives a per-second elapsed count for viewers and a periodic heartbeat for hosts.
 * Quitting, re-entering and switching rooms all end in onReleaseRoom, which branches on roomInfo's
 * quit state.
 */
package com.dalvotix.bufu.onlive.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.JoinLiveRoomInfoBean;
import com.dalvotix.bufu.bean.http.bean.LiveShareData;
import com.dalvotix.bufu.bean.http.results.JoinLiveRoomResult;
import com.dalvotix.bufu.bean.http.results.LiveHeartbeatResult;
import com.dalvotix.bufu.bean.http.results.LiveStateResult;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.onlive.LiveEventPoster;
import com.dalvotix.bufu.onlive.LiveUtils;
import com.dalvotix.bufu.onlive.bean.LiveCheckInitData;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveSwitchBean;
import com.dalvotix.bufu.onlive.component.LiveVideoView;
import com.dalvotix.bufu.onlive.component.dialog.ViewDialog;
import com.dalvotix.bufu.onlive.helper.AudienceMessageHelper;
import com.dalvotix.bufu.onlive.helper.GiftManager;
import com.dalvotix.bufu.onlive.helper.HeadsetPlugReceiver;
import com.dalvotix.bufu.onlive.helper.LiveCameraController;
import com.dalvotix.bufu.onlive.helper.LiveRoomApi;
import com.dalvotix.bufu.onlive.helper.LiveRoomHelper;
import com.dalvotix.bufu.onlive.listener.JoinRoomListener;
import com.dalvotix.bufu.onlive.listener.LiveMessageListener;
import com.dalvotix.bufu.onlive.listener.LiveStatusListener;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.DelayedTaskScheduler;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.ConfirmDialog;
import com.dalvotix.bufu.widget.TopicTextView;

import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;

/**
 * 直播基类,负责直播流程控制及事件处理<br>
 */
public abstract class LiveActivity extends BaseActivity
        implements LiveStatusListener, JoinRoomListener, LiveMessageListener,
        HeadsetPlugReceiver.HeadsetPlugListener {

    /**
     * Message codes for the UI handler: MSG_ELAPSED carries whole seconds from ElapsedTimerTask to
     * onElapsedTick, and MSG_TICK carries a seconds value to onCountdownTick. onDestroy removes
     * both from the handler.
     */
    public static final int MSG_ELAPSED = 0;
    public static final int MSG_TICK = 1;

    /**
     * Delay before the viewer-side check in onRoomInitialized that calls loadingDialog.prepare()
     * when roomInfo reports no request in progress.
     */
    private static final int REQUEST_TIMEOUT_MILLIS = 5000;
    /**
     * Delay before showPanel checks whether entry and room data both succeeded. It is only
     * scheduled for viewers whose room owner id is neither 2 nor 4.
     */
    private static final int ENTER_TIMEOUT_MILLIS = 5000;

    /** 日志Tag */
    protected final String logTag = "LiveHelper";

    /** 计时器 */
    private Timer timer;
    /** 计数任务 */
    private TimerTask elapsedTask;
    /** K40心跳任务,主播端有效 */
    private TimerTask heartbeatTask;
    /** 延时任务的调度器 */
    protected DelayedTaskScheduler taskScheduler;

    /** 信息面板控制器 */
    protected AudienceMessageHelper stateController;
    /** 后台推流器 */
    protected LiveCameraController backgroundHelper;
    /** 播放器控制器 */
    protected LiveRoomHelper playerHelper;
    /** 耳机监听器,仅主播有效 */
    protected HeadsetPlugReceiver headsetReceiver;

    /** 准备数据的token,用于防止延时动作 */
    private Object enterToken;
    /** 请求房间信息的token */
    private Object requestToken;
    /** 加载超时的token */
    private Object timeoutToken;
    /** 禁言处理的token */
    private Object switchToken;

    /** 下次直播的数据 */
    private LiveCheckInitData pendingSwitchData;

    /** 视频视图 */
    protected LiveVideoView videoView;
    /** 背景图 */
    private ImageView backgroundView;
    /** 加载弹窗 */
    protected ViewDialog loadingDialog;
    /** 分享数据 */
    protected LiveShareData shareData;
    /** 直播间信息 */
    protected LiveRoomInfoBean roomInfo;

    /** 视屏分辨率(宽) */
    protected int videoWidth;
    /** 视频高 */
    protected int videoHeight;
    /** 视频视图高 */
    protected int videoViewHeight;

    /** 是否已准备完房间视图,发送进入房间消息 */
    private boolean isEnterSuccess = false;
    /** 是否已请求到房间信息 */
    private boolean isRequestDataSuccess = false;
    /** 是否已完成加载 */
    protected boolean isDataReady = false;
    /** 是否进入待切换流程 */
    private boolean isSwitchPending = false;

    /** 尚未上报的心跳数 */
    protected int unsentHeartbeatCount;
    /** 心跳请求中提交的心跳数 */
    private int heartbeatCount;

    /** UI线程的Handler */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler binds to the Looper of the thread that built it. The field
            // is initialized when the activity object is constructed, so that is the main thread
            // and the abstract tick callbacks may touch views. Any other what value is ignored.
            switch (msg.what) {
                case MSG_ELAPSED:
                    onElapsedTick(msg.arg1);
                    break;
                case MSG_TICK:
                    onCountdownTick(msg.arg1);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlive);
        // Keeps the display awake for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        videoView = (LiveVideoView) findViewById(R.id.videoView);
        backgroundView = (ImageView) findViewById(R.id.bg_game);

        // readInitData runs before applyInitData and onOpen, so a missing room id, user id or
        // cover throws before any helper, receiver or EventBus registration exists. The catch
        // finishes the page and shows the reason with a request to re-enter.
        try {
            LiveCheckInitData data = readInitData();
            applyInitData(data);
            onOpen();
        } catch (DataErrorException e) {
            finish();
            e.printStackTrace();
            ToastUtils.show(e.getMessage() + "，请重新进入！");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before readInitData and applyInitData, which both read getIntent().
        // Without it the switch would reuse the launch extras.
        setIntent(intent);
        try {
            // Checks run in this order: a room must already be set up, the new extras must be
            // valid, the current room must be a viewer room (type 1), and the target room id must
            // differ. Any failure only shows a toast and leaves the current room running.
            if (roomInfo == null) {
                throw new DataErrorException("房间数据错误，请重进！");
            }
            pendingSwitchData = readInitData();
            if (roomInfo.getType() != 1) {
                throw new DataErrorException("亲，身为主播可无法切换房间哦！");
            }
            if (roomInfo.getRoomId().equals(pendingSwitchData.getRoomId())) {
                throw new DataErrorException("亲，您切换的直播可是同一个哦！");
            }
            loadingDialog.setTitle(pendingSwitchData.getCover());
            loadingDialog.refresh();
            // 直播未断开时先发起断开,否则直接开启新直播
            if (roomInfo.getQuitState() == 0) {
                // Code 5 matches the case in onReleaseRoom that calls startNewSwitchRoom while
                // pendingSwitchData is set.
                stateController.prepareQuitRoom(5);
            } else {
                // The old room is not in quit state 0, so this path does not wait for
                // onReleaseRoom. It marks state 5 and opens the pending room at once.
                roomInfo.setQuitState(5);
                startNewSwitchRoom();
            }
        } catch (DataErrorException e) {
            ToastUtils.show(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 读取来自Intent的初始化数据
     *
     * @return 初始化请求数据bean
     * @throws DataErrorException
     */
    private LiveCheckInitData readInitData() throws DataErrorException {
        // type defaults to 0 when absent. For type 0 the user id is the logged-in user's and the
        // uid extra is ignored. Otherwise uid defaults to 0, so a missing uid fails the positive
        // check below; for example, type 1 with no uid gives 0 and throws the user-id error.
        int type = getIntent().getIntExtra("type", 0);
        String roomId = getIntent().getStringExtra("roomId");
        if (TextUtils.isEmpty(roomId)) {
            throw new DataErrorException("房间数据错误，房间ID为空");
        }
        long userId = type == 0 ?
                UserUtils.getUserId() : getIntent().getLongExtra("uid", 0L);
        if (userId <= 0) {
            throw new DataErrorException("房间数据错误，用户ID为空");
        }
        String cover = getIntent().getStringExtra("cover");
        if (TextUtils.isEmpty(cover)) {
            throw new DataErrorException("房间数据错误，封面为空");
        }
        return new LiveCheckInitData(type, roomId, userId, cover);
    }

    /**
     * 解析数据
     *
     * @param data 直播数据
     */
    private void applyInitData(LiveCheckInitData data) {
        // On a switch the existing roomInfo is reset in place instead of being replaced, so the
        // object handed to the helpers in onOpen receives the new uid, room id and cover. Its type
        // is not changed on this path.
        if (roomInfo != null) {
            roomInfo.reset(data.getUid(), data.getRoomId(), data.getCover());
        } else {
            roomInfo = new LiveRoomInfoBean(data.getType(), data.getRoomId(), data.getUid());
        }
        boolean isFrontCamera = getIntent().getBooleanExtra("isFrontCamera", true);
        // The camera state is 0 for front and 1 for back. A missing extra counts as front and
        // gives 0.
        roomInfo.setCameraChangeState(!isFrontCamera ? 1 : 0);
        roomInfo.setRetry(getIntent().getBooleanExtra("isRetry", false));
        roomInfo.setPgcId(getIntent().getStringExtra("pgcId"));
        roomInfo.getUserBean().setCover(data.getCover());

        // Host-only fields are the game id, the host flag and the balance. The balance falls back
        // to the logged-in user's fu_sum when fuNum is absent.
        if (roomInfo.getType() == 0) {
            roomInfo.setGame(getIntent().getIntExtra("game", 0));
            roomInfo.setHost(true);
            roomInfo.getUserBean().setMoney(getIntent()
                    .getIntExtra("fuNum", UserUtils.getUser().getFu_sum()));
        }

        // Video sizing applies only when a pgcId is present. The height follows the source aspect
        // ratio at full screen width, with 16:9 as the fallback when either dimension is 0, which
        // also avoids dividing by zero. Example: at screen width 1080, a 1280x720 source gives
        // 1080*720/1280 = 607, and no size gives 1080*9/16 = 607 after integer division.
        if (!TextUtils.isEmpty(roomInfo.getPgcId())) {
            videoWidth = getIntent().getIntExtra("width", 0);
            videoHeight = getIntent().getIntExtra("height", 0);
            if (videoWidth == 0 || videoHeight == 0) {
                videoViewHeight = DensityUtils.getScreenWidth() * 9 / 16;
            } else {
                videoViewHeight = DensityUtils.getScreenWidth() * videoHeight / videoWidth;
            }
            videoView.setVideoSize(DensityUtils.getScreenWidth(), videoViewHeight);
        }
        Logger.debug(logTag, roomInfo);
        // Rooms whose owner id is 2 or 4 show the live_background image behind the video. The same
        // two ids skip the entry timeout in hidePanel.
        if (roomInfo.getUserBean().getId() == 2L ||
                roomInfo.getUserBean().getId() == 4L) {
            backgroundView.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(context, getIntent().getStringExtra("live_background"), backgroundView);
        }
    }

    /**
     * 直播初始化<br>
     * 1、初始化{@link LiveRoomHelper}、{@link LiveCameraController}、信息面板控制器({@link #stateController})<br>
     * 2、主播端增加耳机监听（{@link HeadsetPlugReceiver}）<br>
     * 3、初始化延时任务调度器及各token，注册EventBus<br>
     * 4、显示加载对话框{@link #onClose()}，开始直播{@link #hidePanel()}
     */
    private void onOpen() {
        // The helpers and the scheduler are created before onClose and hidePanel because hidePanel
        // uses playerHelper and taskScheduler. Each token is a fresh Object used only as a key, so
        // each group of delayed tasks can be cancelled by its token.
        playerHelper = new LiveRoomHelper(context, roomInfo, videoView, this);
        backgroundHelper = new LiveCameraController(roomInfo, this);
        stateController = new AudienceMessageHelper(roomInfo, this);
        // The headset receiver is registered for hosts only. onDestroy unregisters it when it is
        // non-null.
        if (roomInfo.getType() == 0) {
            headsetReceiver = new HeadsetPlugReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            registerReceiver(headsetReceiver, filter);
        }
        taskScheduler = DelayedTaskScheduler.create();
        enterToken = new Object();
        requestToken = new Object();
        timeoutToken = new Object();
        switchToken = new Object();
        EventBus.getDefault().register(this);
        onClose();
        hidePanel();
    }

    /**
     * 重新加载房间数据:<br>
     * 1、关闭旧的加载提示弹窗并重新创建<br>
     * 2、调用{@link LiveEventPoster#postCloseWindow(Object...)}<br>
     * 3、显示加载对话框<br>
     */
    private void onClose() {
        // Any previous dialog is dismissed before a new one is built, which is the path a room
        // switch takes through startNewSwitchRoom.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        loadingDialog = createLoadingDialog();
        // 加载弹窗关闭时按点击退出处理
        loadingDialog.setDismissListener(() -> confirmQuit(true));
        // Posts the close-window event with argument 0 before the dialog is shown, the same event
        // onReleaseRoom posts.
        LiveEventPoster.postCloseWindow(Integer.valueOf(0));
        loadingDialog.show();
    }

    /**
     * 开始进入房间
     * 1、刷新加载提示弹窗,{@link ViewDialog#refresh()}<br>
     * 2、观众端(非系统直播间)发送延时任务,如果时间内未成功则显示提示<br>
     * 3、调用LiveRoomHelper.startLive方法,进入房间.
     */
    private void hidePanel() {
        // Called on first open and on each re-entry or switch. The entry timeout is armed only for
        // viewers whose room owner is not user 2 or 4. It is keyed by timeoutToken, which
        // resetState cancels; for example, a viewer in user 7's room gets showPanel after 5000 ms.
        loadingDialog.refresh();
        if (roomInfo.getType() == 1 &&
                roomInfo.getUserBean().getId() != 2L &&
                roomInfo.getUserBean().getId() != 4L) {
            taskScheduler.scheduleWithToken(() -> showPanel(), ENTER_TIMEOUT_MILLIS, timeoutToken);
        }
        playerHelper.startLive();
    }

    /**
     * 进入超时检查:未进入成功或未取到房间信息时显示失败状态
     */
    private void showPanel() {
        // If either flag is still false after the timeout, quit code 4 goes to stateController.
        // That is the same number onEnterFailed stores and that confirmQuit treats as finish at
        // once.
        if (!isEnterSuccess || !isRequestDataSuccess) {
            Logger.warn(logTag, "enterTimeout mIsEnterSuccess = " + isEnterSuccess +
                    " ,mIsRequestDataSuccess = " + isRequestDataSuccess);
            stateController.prepareQuitRoom(4);
        }
    }

    /**
     * 服务器返回:进入直播成功
     */
    @Override
    public void onEnterSuccess() {
        Logger.info(logTag, "success activity enter");
        // isEnterSuccess must be set first. finishLoading only loads the dialog through
        // dismissLoadingIfEntered when it is true, and showPanel reads it.
        isEnterSuccess = true;
        // When a switch bean arrived while joining, applySwitchBean deferred the quit to this
        // point. The room is then torn down with code 2 instead of being set up.
        if (isSwitchPending) {
            onReset();
        } else {
            stateController.enterRoom();
            // Hosts need no server room data: their own profile fills roomInfo, loading ends, the
            // room is set up, success is reported and the heartbeat starts. Viewers are set up
            // here only if onRoomDataLoaded has already set isRequestDataSuccess, since that
            // method does not start setup itself.
            if (roomInfo.getType() == 0) {
                fillUserBean();
                finishLoading();
                onRoomInitialized();
                LiveRoomApi.reportCreateRoomSuccess(roomInfo.getRoomId(), null, null);
                startHeartbeat();
            } else if (isRequestDataSuccess) {
                onRoomInitialized();
            }
        }
    }

    /**
     * 服务器返回：进入直播失败
     *
     * @param code    失败码
     * @param message 失败提示
     */
    @Override
    public void onEnterFail(final int code, final String message) {
        Logger.info(logTag, "success activity enter fail");
        // Hosts report the error message for the room before any other handling.
        if (roomInfo.getType() == 0) {
            LiveRoomApi.reportCreateRoomError(roomInfo.getRoomId(), message);
        }
        if (isSwitchPending) {
            onReset();
        } else {
            // Asks the server for the room's live state to decide between an ended room and an
            // entry failure.
            LiveRoomApi.getLiveState(roomInfo.getRoomId(), new OnRequestSimpleListener() {
                @Override
                public void onRequestSuccess(Object t) {
                    onStateLoaded((LiveStateResult) t);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    onEnterFailed(errorCode, errorMessage);
                }

                public void onStateLoaded(LiveStateResult result) {
                    // A status of 4 sets quit state 3 and calls onRoomClosed, matching case 3 of
                    // onReleaseRoom. Any other status shows the original code and message. If the
                    // state request itself fails, its own error code and message are shown
                    // instead.
                    if (result.getBody().getStatus() == 4) {
                        roomInfo.setQuitState(3);
                        onRoomClosed();
                    } else {
                        onEnterFailed(code, message);
                    }
                }
            }, this);
        }
    }

    /**
     * 服务器返回:加入直播成功
     *
     * @param bean 直播相关数据bean
     */
    @Override
    public void onRoomDataLoaded(JoinLiveRoomResult.JoinLiveRoomBean bean) {
        // Copies the owner profile and live figures from live_obj into roomInfo, starting the time
        // at the reported duration. The gag flag is true only when is_forbidden is 1. This method
        // only records the data; setup waits for onEnterSuccess.
        JoinLiveRoomInfoBean live_obj = bean.getLive_obj();
        roomInfo.getUserBean().setId(live_obj.getUser_id());
        roomInfo.getUserBean().setName(live_obj.getNick_name());
        roomInfo.getUserBean().setAvatar(live_obj.getAvatars_url());
        roomInfo.getUserBean().setLevel(live_obj.getLevel());
        roomInfo.getUserBean().setAuthImage(live_obj.getAuth_image());
        roomInfo.getUserBean().setMoney(live_obj.getFu_sum());
        roomInfo.getUserBean().setIs_attention(live_obj.getIs_attention());
        roomInfo.getUserBean().setBufu_no(live_obj.getDisagree_no());
        roomInfo.setCreateTime(live_obj.getStart_time());
        roomInfo.setDuration(live_obj.getLive_duration());
        roomInfo.setTime(roomInfo.getDuration());
        roomInfo.setUserCount(live_obj.getOnline_number());
        roomInfo.setGag(live_obj.getIs_forbidden() == 1);
        roomInfo.setGame(live_obj.getGame());
        shareData = bean.getShare_data();
        isRequestDataSuccess = true;
    }

    /**
     * 服务器返回:结束
     */
    @Override
    public void onEnterComplete() {
        finishLoading();
    }

    /**
     * 接收返回,关闭加载对话框
     */
    private void finishLoading() {
        // Cancels every task under enterToken, including a delayed onRoomReady already scheduled
        // by onRoomInitialized. On the host path onEnterSuccess calls this before
        // onRoomInitialized, so that schedule is kept. isDataReady is set even when the dialog
        // stays open because entry has not succeeded.
        taskScheduler.cancel(enterToken);
        dismissLoadingIfEntered();
        isDataReady = true;
    }

    /**
     * 应用直播间属性
     *
     * @param bean 直播间属性
     */
    protected void applySwitchBean(LiveSwitchBean bean) {
        // The bean is stored first because onReleaseRoom case 2 re-enters only when roomInfo holds
        // a switch bean. While playerHelper is still joining, the quit is deferred through
        // isSwitchPending and done by onReset from an enter callback; otherwise it starts now.
        // Another bean while pending only replaces the stored one.
        Logger.info(logTag, bean.toString());
        roomInfo.setSwitchBean(bean);
        taskScheduler.cancel(enterToken);
        loadingDialog.refresh();
        if (!isSwitchPending) {
            if (playerHelper.isJoining()) {
                isSwitchPending = true;
            } else {
                stateController.prepareQuitRoom(2);
            }
        }
    }

    /**
     * 切换状态重置
     */
    private void onReset() {
        // Clears the pending flag after asking for quit code 2, so the next enter callback takes
        // the normal path.
        stateController.prepareQuitRoom(2);
        isSwitchPending = false;
    }

    /**
     * 重置状态,一般用在切换直播时
     */
    private void resetState() {
        // Clears the entry flags and heartbeat counters before re-entry. It cancels the timeout
        // and request-check tasks, but not tasks under enterToken or switchToken.
        isEnterSuccess = false;
        isRequestDataSuccess = false;
        isDataReady = false;
        unsentHeartbeatCount = 0;
        heartbeatCount = 0;
        taskScheduler.cancel(timeoutToken);
        taskScheduler.cancel(requestToken);
    }

    /**
     * 如果发送了进入房间成功消息,则关闭加载弹窗.
     */
    private void dismissLoadingIfEntered() {
        // The loading dialog is loaded only after entry has succeeded.
        if (isEnterSuccess) {
            loadingDialog.load();
        }
    }

    /**
     * 房间信息OK之后初始化房间
     * 1、准备房间视图及数据<br>
     * 2、延时1.5s调用{@link #onRoomReady()}<br>
     * 3、观众端延时5s,如果仍无进行中的请求则通知加载弹窗<br>
     * 4、调用{@link #startHeartbeatTimer()}
     */
    private void onRoomInitialized() {
        Logger.info(logTag, "success init room");
        // Quit state 0 marks the room as live. onNewIntent checks it to decide whether a
        // disconnect must come first.
        roomInfo.setQuitState(0);

        prepareRoomView();
        prepareRoomData();
        // onRoomReady runs 1500 ms later unless finishLoading or applySwitchBean cancels
        // enterToken first.
        taskScheduler.scheduleWithToken(() -> onRoomReady(), 1500L, enterToken);
        if (roomInfo.getType() == 1) {
            taskScheduler.scheduleWithToken(() -> {
                if (roomInfo.getCurRequestCount() == 0) {
                    loadingDialog.prepare();
                }
            }, REQUEST_TIMEOUT_MILLIS, requestToken);
        }
        startHeartbeatTimer();
    }

    /**
     * 开启计时计数(观众端)
     */
    private void startHeartbeatTimer() {
        // Runs for viewers only, and only when no elapsed task exists, so setting up again does
        // not add a second per-second task. The shared Timer is a daemon and is created lazily
        // because cancelTimers discards it. The first run is immediate, then every 1000 ms.
        if (roomInfo.getType() == 1 &&
                elapsedTask == null) {
            elapsedTask = new ElapsedTimerTask();
            if (timer == null) {
                timer = new Timer(true);
            }
            timer.schedule(elapsedTask, 0, 1000L);
        }
    }


    /**
     * 进入房间失败处理<br>
     * 1、取消获取房间信息<br>
     * 2、设置退出状态为进入失败<br>
     * 3、显示错误提示<br>
     *
     * @param errorCode 失败码
     * @param message   失败提示
     */
    protected void onEnterFailed(int errorCode, String message) {
        // Stops the pending request check and sets quit state 4, which confirmQuit treats as
        // finish at once. Error code 2 shows the server's message and any other code shows a
        // network hint; for example, code 2 with text T shows T, while code 500 shows the hint.
        taskScheduler.cancel(requestToken);
        roomInfo.setQuitState(4);
        loadingDialog.setMessage(errorCode == 2 ? message : "进入直播出错，请检查网络！");
        Logger.info(logTag, message);
    }

    /**
     * 填充主播信息
     */
    private void fillUserBean() {
        // The host profile comes from the logged-in user, the share data from the launch intent's
        // share extra, and the create time from the current time.
        roomInfo.getUserBean().setId(UserUtils.getUserId());
        roomInfo.getUserBean().setBufu_no(UserUtils.getUser().getDisagree_no());
        roomInfo.getUserBean().setName(UserUtils.getUserName());
        roomInfo.getUserBean().setAvatar(UserUtils.getUser().getAvatars_url());
        roomInfo.getUserBean().setLevel(UserUtils.getUser().getLevel());
        roomInfo.getUserBean().setAuthImage(UserUtils.getUser().getAuth_image());
        shareData = getIntent().getParcelableExtra("share");
        roomInfo.setCreateTime(DateUtils.getCurrentTime());
    }


    /**
     * 直播间退出事件<br/>
     * 1、发送{@link LiveEventPoster#postCloseWindow(Object...)}消息<br/>
     * 2、关闭计时器,按退出状态进行后续处理<br/>
     * (the player's callback once {@link LiveRoomHelper#stopLive()} has released the stream)
     */
    @Override
    public void onReleaseRoom() {
        Logger.info(logTag, "quitRoom quitState = " + roomInfo.getQuitState());
        LiveEventPoster.postCloseWindow(Integer.valueOf(0));
        // Timers are cancelled before the branch, so neither the elapsed count nor the heartbeat
        // carries into a re-entered room. The next start creates a new Timer.
        cancelTimers();
        // Quit state 1 finishes, 2 re-enters when a switch bean is stored, 3 shows the closed room
        // and 5 opens the pending room. Any other state takes no action here.
        switch (roomInfo.getQuitState()) {
            case 1:
                finish();
                break;
            case 2:
                if (roomInfo.getSwitchBean() != null) {
                    reenterRoom();
                }
                break;
            case 3:
                onRoomClosed();
                break;
            case 5:
                if (pendingSwitchData != null) {
                    startNewSwitchRoom();
                }
                break;
        }
    }

    /**
     * 重进直播间
     */
    private void reenterRoom() {
        // Re-enters the same room and keeps the current loading dialog, unlike startNewSwitchRoom,
        // which rebuilds it.
        roomInfo.reset();
        resetState();
        hidePanel();
    }

    /**
     * 开始直播间
     */
    private void startNewSwitchRoom() {
        Logger.info(logTag, "startNewSwitchRoom");
        // Order matters. roomInfo is refilled from pendingSwitchData and the current intent before
        // the dialog is rebuilt, and flags and tasks are cleared before hidePanel arms a new
        // timeout. pendingSwitchData is cleared last, so a later case-5 release without new data
        // does nothing.
        applyInitData(pendingSwitchData);
        onClose();
        resetState();
        hidePanel();
        pendingSwitchData = null;
    }

    @Override
    public void onHeadsetPlug(boolean isPlug) {

    }

    /**
     * 关闭计时器
     */
    private void cancelTimers() {
        // A cancelled java.util.Timer cannot schedule again, so the field is nulled and rebuilt on
        // next use. Each task is also cancelled and nulled so the start methods' null checks allow
        // it to be scheduled again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (elapsedTask != null) {
            elapsedTask.cancel();
            elapsedTask = null;
        }
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
    }

    @Override
    public void onNotice(String notice) {
        ToastUtils.show(notice);
    }

    /**
     * 处理资源释放{@link #releaseRoom()} (the message helper's callback once the room is quit)
     */
    @Override
    public void onQuitRoom() {
        releaseRoom();
    }

    /**
     * 资源释放<br/>
     * 1、{@link LiveRoomHelper#stopLive()}<br/>
     * 2、{@code roomInfo.getQuitState() == 1} 时延时1.5s检查后关闭页面<br/>
     */
    private void releaseRoom() {
        // For quit state 1, the page is closed 1500 ms after stopLive if playerHelper still
        // reports joining. onReleaseRoom also finishes for state 1.
        playerHelper.stopLive();
        if (roomInfo.getQuitState() == 1) {
            taskScheduler.post(() -> {
                if (playerHelper.isJoining()) {
                    finish();
                }
            }, 1500);
        }
    }

    /**
     * 结束直播:未处于结束状态时显示结束状态
     */
    @Override
    public void onLiveEnd() {
        // Skips when the room is already in quit state 3, so ending twice does not send code 3
        // again.
        if (roomInfo.getQuitState() != 3) {
            stateController.prepareQuitRoom(3);
        }
    }

    /**
     * 设置 禁言时加载弹窗状态
     *
     * @param gag
     */
    public void handleGagResult(boolean gag, String user_id) {
        // Acts only when user_id matches the room owner's id according to LiveUtils.isSameId. It
        // then cancels tasks under switchToken and stops the loading dialog.
        if (LiveUtils.isSameId(roomInfo.getUserBean().getId(), user_id)) {
            taskScheduler.cancel(switchToken);
            loadingDialog.stop();
        }
    }

    /**
     * 开始K40心跳计时:<br>
     * 1、主播端且{@link #heartbeatTask}为null时开始心跳<br>
     * 2、直播间ID，未上报心跳计数请求网络：{@link LiveRoomApi#sendHeartbeat(String, int, OnRequestSimpleListener, LiveActivity)}<br>
     * 3、请求成功，重置心跳计数，请求失败，增加未上报心跳计数{@link #unsentHeartbeatCount}<br>
     */
    private void startHeartbeat() {
        // Runs for hosts only, once per heartbeatTask. The task runs on the Timer thread at once
        // and then every K40 seconds; for example, a K40 value of 30 gives a 30000 ms period.
        if (roomInfo.getType() == 0 &&
                heartbeatTask == null) {
            heartbeatTask = new TimerTask() {
                @Override
                public void run() {
                    // Moves the pending count into heartbeatCount and zeroes it, so counts added
                    // while the request is in flight form a new batch. On error the sent batch is
                    // added back: with 3 sent and 2 added meanwhile, a failure leaves 5 for the
                    // next beat. Success only clears heartbeatCount.
                    heartbeatCount = unsentHeartbeatCount;
                    unsentHeartbeatCount = 0;
                    LiveRoomApi.sendHeartbeat(roomInfo.getRoomId(), heartbeatCount,
                            new OnRequestSimpleListener() {
                                @Override
                                public void onRequestSuccess(Object t) {
                                    onHeartbeatResult((LiveHeartbeatResult) t);
                                }

                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                    unsentHeartbeatCount += heartbeatCount;
                                }

                                public void onHeartbeatResult(LiveHeartbeatResult result) {
                                    heartbeatCount = 0;
                                }
                            }, LiveActivity.this);
                }
            };
            if (timer == null) {
                timer = new Timer(true);
            }
            timer.schedule(heartbeatTask, 0, LiveUtils.getK40Value() * 1000);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // backgroundHelper is checked first because both helpers are set only in onOpen, which
        // onCreate skips on bad data. playerHelper is assigned before backgroundHelper, so a
        // non-null backgroundHelper means playerHelper is set. Only a connected host turns the
        // camera and speaker back on and sends false to the server.
        if (backgroundHelper != null && playerHelper.isStreamConnected() &&
                roomInfo.getType() == 0) {
            backgroundHelper.enableCameraAndSpeaker();
            LiveRoomApi.switchLiveCS(roomInfo.getRoomId(), false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirror of onStart: when a connected host leaves the foreground, the camera and speaker
        // are disabled and true is sent to the server.
        if (backgroundHelper != null && playerHelper.isStreamConnected() &&
                roomInfo.getType() == 0) {
            backgroundHelper.disableCameraAndSpeaker();
            LiveRoomApi.switchLiveCS(roomInfo.getRoomId(), true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit animation on every finish path, including the onCreate failure and each
        // quit state.
        overridePendingTransition(R.anim.transition_out_open, R.anim.transition_out_close);
    }

    public void onBackPressedRequest() {
        // The back key counts as not a click, so viewers leave without a confirm dialog.
        confirmQuit(false);
    }

    /**
     * 退出直播间
     *
     * @param fromClick true 点击事件触发
     */
    public void confirmQuit(boolean fromClick) {
        // Quit states 1, 3 and 4 close the page at once; otherwise nothing happens unless the
        // subclass allows quitting. Hosts always get a confirm that ends the live through
        // onLiveEnd. Viewers get a confirm only when fromClick is true, as from the loading
        // dialog's dismiss listener, while the back key sends quit code 1 directly.
        if (roomInfo.getQuitState() == 1 ||
                roomInfo.getQuitState() == 3 ||
                roomInfo.getQuitState() == 4) {
            finish();
        } else if (isQuitAllowed()) {
            if (roomInfo.getType() == 0) {
                new ConfirmDialog.ConfirmDialogBuilder(context)
                        .setMessage("是否结束本次直播？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            onLiveEnd();
                            dialog.dismiss();
                        })
                        .setNegativeButton("再播一会", (dialog, which) -> dialog.dismiss())
                        .create().show();
            } else {
                if (fromClick) {
                    new ConfirmDialog.ConfirmDialogBuilder(context)
                            .setMessage("是否退出直播？")
                            .setPositiveButton("确定", (dialog, which) -> {
                                stateController.prepareQuitRoom(1);
                                dialog.dismiss();
                            })
                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                            .create().show();
                } else {
                    stateController.prepareQuitRoom(1);
                }
            }
        }
    }

    ////////////// Keyboard below //////////////

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is handled and consumed, so a held key does
        // not repeat the quit request.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressedRequest();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    ////////////// Keyboard above //////////////

    ////////////// LifeCycle below //////////////
    @Override
    protected void onDestroy() {
        // Each release is null-guarded because onCreate may finish before onOpen creates the
        // helpers, scheduler and dialog. Timers, scheduled tasks and pending handler messages are
        // cleared so no tick or delayed action reaches the destroyed page.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        GiftManager.getInstance().clearPending();
        TopicTextView.clearCache();
        cancelTimers();
        if (taskScheduler != null) {
            taskScheduler.cancelAll();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (handler != null) {
            handler.removeMessages(MSG_ELAPSED);
            handler.removeMessages(MSG_TICK);
        }
        if (backgroundHelper != null) {
            backgroundHelper.release();
        }
        if (playerHelper != null) {
            playerHelper.release();
        }
        if (stateController != null) {
            stateController.release();
        }
        // The receiver exists only for hosts. Nulling it prevents a second unregister.
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
    }

    ////////////// LifeCycle above //////////////

    /**
     * 直播结束
     */
    protected abstract void onRoomClosed();

    /**
     * 房间就绪,在房间初始化后延时调用
     */
    protected abstract void onRoomReady();

    /**
     * 初始化房间相关View
     */
    protected abstract void prepareRoomView();

    /**
     * 在房间数据验证成功后调用该方法准备房间业务数据
     */
    protected abstract void prepareRoomData();

    /**
     * 获取加载对话框
     *
     * @return
     */
    protected abstract ViewDialog createLoadingDialog();

    /**
     * 房间界面就绪
     */
    protected abstract void onRoomUiReady();

    /**
     * 计时回调
     *
     * @param seconds 已经过的秒数
     */
    protected abstract void onElapsedTick(int seconds);

    /**
     * 倒计时回调
     *
     * @param seconds 秒数
     */
    protected abstract void onCountdownTick(int seconds);

    /**
     * 当前直播是否允许退出(一般用于等待状态的校验)
     *
     * @return true标识允许退出
     */
    protected abstract boolean isQuitAllowed();

    /**
     * 计数任务:使用Handler回调
     */
    private class ElapsedTimerTask extends TimerTask {
        /**
         * The start time is taken when the task object is built, just before startHeartbeatTimer
         * schedules it with no delay, so the first run reports 0.
         */
        private long startTime;

        {
            startTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            Message msg = Message.obtain();
            msg.what = MSG_ELAPSED;
            // Whole seconds since start, truncated, so 2999 ms gives 2. The value is sent through
            // the handler so onElapsedTick runs on the main thread instead of the Timer thread.
            msg.arg1 = (int) ((System.currentTimeMillis() - startTime) / 1000);
            handler.sendMessage(msg);
        }
    }

}
