/*
 * Drives a live room screen on top of LiveActivity: it builds the room's overlay dialog, reacts to
 * the room lifecycle hooks, turns incoming room events (entries, gifts, game wins, gags, forced
 * close) into chat lines or state changes, and relays user actions (likes, gifts, chat, follow,
 * share, camera) to stateController or LiveRoomApi. createLoadingDialog must run before the other
 * room hooks, because it fills roomController, mainView and chatView, which most methods use
 * without a null check. roomInfo is the room state shared by many handlers: user count, gag flag,
 * light state and host money. Three EventBus subscribers bring follow, share and gag requests in
 * from other screens.
 */
package com.dalvotix.bufu.onlive.activity;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;

import com.blankj.utilcode.utils.ScreenUtils;
import com.dalvotix.bufu.bean.http.bean.LiveResultBean;
import com.dalvotix.bufu.bean.http.results.SendGiftResult;
import com.dalvotix.bufu.component.share.ShareDialog;
import com.dalvotix.bufu.component.share.ShareItem;
import com.dalvotix.bufu.component.share.ShareListenerAdapter;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.onlive.LiveUtils;
import com.dalvotix.bufu.onlive.av.ZegoLoginManager;
import com.dalvotix.bufu.onlive.bean.GiftBean;
import com.dalvotix.bufu.onlive.bean.LiveGiftAllBean;
import com.dalvotix.bufu.onlive.bean.LiveGiftBean;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;
import com.dalvotix.bufu.onlive.bean.json.MessageBankerInfoBean;
import com.dalvotix.bufu.onlive.bean.json.MessageDealBean;
import com.dalvotix.bufu.onlive.bean.json.MessageGagBean;
import com.dalvotix.bufu.onlive.bean.json.MessageGameWinBean;
import com.dalvotix.bufu.onlive.bean.json.MessageGiftBean;
import com.dalvotix.bufu.onlive.bean.json.MessageOtherBetBean;
import com.dalvotix.bufu.onlive.component.LiveVideoView;
import com.dalvotix.bufu.onlive.component.dialog.LiveLoadingDialog;
import com.dalvotix.bufu.onlive.component.dialog.LiveOperateDialog;
import com.dalvotix.bufu.onlive.component.dialog.ViewDialog;
import com.dalvotix.bufu.onlive.component.live.LiveMainView;
import com.dalvotix.bufu.onlive.component.live.LiveOperateView;
import com.dalvotix.bufu.onlive.helper.GiftManager;
import com.dalvotix.bufu.onlive.helper.LiveRoomApi;
import com.dalvotix.bufu.onlive.listener.DefaultRequestListener;
import com.dalvotix.bufu.onlive.listener.LiveClickListener;
import com.dalvotix.bufu.onlive.listener.LiveRoomListener;
import com.dalvotix.bufu.space.activity.MyspaceRecharge;
import com.dalvotix.bufu.tools.AnimationListeners;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.ConfirmDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Locale;

import org.simple.eventbus.Subscriber;

/**
 * 直播间页面
 */
public class LiveMainActivity extends LiveActivity implements
        LiveClickListener {
    /**
     * Like taps are batched: a batch is reported when it reaches this many taps, when
     * ONE_SECOND_MS has passed since its first tap, or when a tap comes TAP_GAP_MS or more after
     * the one before.
     */
    private static final int TAP_LIMIT = 12;
    private static final long ONE_SECOND_MS = 1000;
    private static final long TAP_GAP_MS = 350;
    /**
     * Holds at most one loading dialog; its own dismiss listener resets it to null.
     */
    LiveLoadingDialog liveLoadingDialog;
    private LiveOperateDialog liveWindow;
    private LiveOperateView roomController;
    private LiveMainView mainView;
    private LiveRoomListener chatView;
    /**
     * Batch state for onLikeClick: firstTapTime is 0 while no batch is open, lastTapTime is the
     * time of the latest tap, and tapCount counts taps not yet reported.
     */
    private long firstTapTime;
    private long lastTapTime;
    private int tapCount = 0;
    /**
     * Set once a logged-in user's first batch has gone out as a like message; later batches send
     * counts instead.
     */
    private boolean firstLikeSent;
    /**
     * Keeps the follow message to one per activity instance.
     */
    private boolean attentionSent;

    @Override
    protected void prepareRoomData() {
        // Only rooms of type 1 announce the current user's own entry; the flag is 1 when auth_type
        // is 1 and 0 otherwise.
        if (roomInfo.getType() == 1) {
            sendEnterNotice(new LiveHeaderUserBean(stateController.buildCurrentUserBean(),
                    UserUtils.getUser().getAuth_type() != 1 ? 0 : 1));
        }
    }

    @Override
    public ViewDialog createLoadingDialog() {
        Logger.log("LiveHelper", "newWindow");
        // Built once and cached; later calls reuse the dialog but still refresh the room info and
        // the switch listener below, so a room switch sees the new roomInfo.
        if (liveWindow == null) {
            liveWindow = new LiveOperateDialog(this);
            roomController = liveWindow.getContentView();
            mainView = roomController.getView();
            // The main view doubles as the room listener, so chatView and mainView are the same
            // object.
            chatView = mainView;
        }
        liveWindow.getContentView().setRoomInfo(roomInfo);
        liveWindow.getContentView().setOnSwitchRoomListener(bean -> dismissLoadingIfEntered());
        return liveWindow;
    }

    @Override
    protected void prepareRoomView() {
        // Runs after createLoadingDialog, because these steps use the cached views.
        resetState();
        dismissLoadingIfEntered();
        onRoomInitialized();
    }

    private void resetState() {
        String index = roomInfo.getRoomId();
        if (!roomController.isSingleRoom()) {
            if (roomController.hasFirstRoom()) {
                roomController.getFirstId();
            } else if (roomController.hasLastRoom()) {
                roomController.getLastId();
            } else {
                index = null;
            }
        }
    }

    private void dismissLoadingIfEntered() {
        // onRoomUiReady releases chatView; this also runs on every room switch through the
        // listener set in createLoadingDialog.
        onRoomUiReady();
        loadingDialog.load();
    }

    private void onRoomInitialized() {
        if (chatView != null) {
            chatView.setOnLiveClickListener(this);
        }
    }

    @Override
    protected void onRoomUiReady() {
        chatView.release();
    }

    @Override
    protected void onRoomReady() {
        // Acts only when data is still not ready at this point: the timeout is reported, then a
        // single room just shows a wait toast, while a room list switches away.
        if (!isDataReady) {
            LiveRoomApi.reportRenderTimeout(roomInfo.getRoomId());
            if (roomController.isSingleRoom()) {
                ToastUtils.show("网络好像有点慢，请稍等！");
                return;
            }
            // The last room of the list passes false to switchRoom and every other room passes
            // true.
            if (roomController.isLastRoom()) {
                AnimationListeners.switchRoom(roomController, false, 500);
            } else {
                AnimationListeners.switchRoom(roomController, true, 500);
            }
            ToastUtils.show("无法获取当前直播画面，正在为您切换！");
        }
    }

    @Override
    protected boolean isQuitAllowed() {
        return chatView.isEditing();
    }

    @Override
    protected void onRoomClosed() {
        // Dismissing the dialog and closing the result view both end in confirmQuit(true).
        liveWindow.setDismissListener(() -> confirmQuit(true));
        roomController.reset();
        liveWindow.showLoading();
        roomController.showResult(() -> confirmQuit(true));
    }

    @Override
    public void onUserIdsLoaded(long[] ids) {
        // Each id is handled on its own: the logged-in user's own id leads to a quit in type 0
        // rooms or a message with code 1 in others; the host's id in a non-zero room type also
        // quits; any other id opens that user's card.
        for (long id : ids) {
            if (id == ZegoLoginManager.getInstance().getUserIdLong()) {
                if (roomInfo.getType() == 0) {
                    stateController.prepareQuitRoom(1);
                } else {
                    stateController.sendMessageWithCallback(1, null);
                }
            } else {
                // The host id is held as a string, so the long id is converted before comparing.
                if (roomInfo.getType() != 0 && LiveUtils.isSameId(roomInfo.getUserBean().getId(), String.valueOf(id))) {
                    stateController.prepareQuitRoom(1);
                } else
                    showUserCard(id);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onMessageReceived(LiveMessageBean message) {
        chatView.showMessage(message);
    }

    private void showLoadingDialog(String content) {
        // The previous dialog is dismissed first, so only one is ever shown, and the dismiss
        // listener clears the field so a later call skips a dialog that is already gone.
        if (liveLoadingDialog != null) {
            liveLoadingDialog.dismiss();
        }
        liveLoadingDialog = new LiveLoadingDialog(this, content);
        liveLoadingDialog.setOnDismissListener(dialog -> liveLoadingDialog = null);
        liveLoadingDialog.show();
    }

    @Override
    protected void onElapsedTick(int seconds) {
        mainView.setHeaderCount(seconds);
    }

    @Override
    protected void onCountdownTick(int seconds) {
    }

    @Override
    public void onHeaderUserReceived(LiveHeaderUserBean header) {
        // The current user's own entry is neither counted nor announced, but resumeLive still runs
        // for it.
        if (UserUtils.getUserId() != header.getUid()) {
            roomInfo.setUserCount(roomInfo.getUserCount() + 1);
            // Config values of 0 or below fall back to defaults: 400 for the k32 user-count limit
            // and 10 for the k33 level. E.g. with 450 users and limit 400, a level-10 entry is not
            // announced, since the level must be above 10.
            int limit = ConfigManager.getInstance().getInt("k32");
            if (limit <= 0) {
                limit = 400;
            }
            if (roomInfo.getUserCount() < limit) {
                sendEnterNotice(header);
            } else {
                int minLevel = ConfigManager.getInstance().getInt("k33");
                if (minLevel <= 0) {
                    minLevel = 10;
                }
                if (header.getLevel() > minLevel) {
                    sendEnterNotice(header);
                }
            }
        }
        chatView.resumeLive();
    }

    private void sendEnterNotice(LiveHeaderUserBean header) {
        // Skipped when chatView.checkHeaderUser returns true; otherwise a type 5 message with
        // state 1 goes through onMessageReceived like any other chat line.
        if (!chatView.checkHeaderUser(header)) {
            LiveMessageBean message = stateController.createMessageBean(header,
                    5, "进场了！");
            message.setState(1);
            onMessageReceived(message);
        }
    }

    @Override
    public void onUserReceived(LiveUserBean ub) {
        showUserCard(ub.getUid());
    }

    public void showUserCard(long uid) {
        chatView.setUserId(uid);
    }

    @Override
    public void onGiftReceived(LiveGiftBean gift) {
        // Gifts whose id GiftManager does not know are dropped: no chat line, no money and no gift
        // display.
        GiftBean info = GiftManager.getInstance().getGiftById(
                gift.getData().getGiftId());
        if (info != null) {
            gift.getData().config = info;
            LiveMessageBean message = new LiveMessageBean(3,
                    String.format(Locale.getDefault(), "送了%d个%s",
                            gift.getData().getNewNum(),
                            gift.getData().config.getName()));
            message.setName(gift.getInfo().getNickName());
            message.setLevel(gift.getInfo().getLevel());
            message.setUrl(gift.getData().config.getImg_path());
            message.userInfo = gift.getInfo();
            onMessageReceived(message);
            // Adds unit price times count to the host's money, both as ints; e.g. a 10-coin gift
            // sent 5 times adds 50.
            int money = info.getMoney() * gift.getData().getNewNum();
            roomInfo.getUserBean().setMoney(money + roomInfo.getUserBean().getMoney());
            chatView.showGift(gift);
        }
    }

    @Override
    public void onSystemNotice(String content) {
        new ConfirmDialog.ConfirmDialogBuilder(context)
                .setTitle("警告！")
                .setCancelable(true)
                .setMessage(content)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Override
    public void onTextMessage(String collect) {
        // Forced close by an admin: leave the room, tell the user, then close the screen.
        stateController.prepareQuitRoom(1);
        ToastUtils.show("直播间已经被管理员强制关闭！");
        dismissOrFinish();
    }

    @Override
    public void onShowStart() {
        chatView.pauseLive();
    }

    @Override
    public void onGag(MessageGagBean bean) {
        // Only a gag on the current user sets the flag; onShowStop clears it without checking
        // anyone.
        if (UserUtils.getUserId() == bean.getUser_id()) {
            roomInfo.setGag(true);
            ToastUtils.show("你已经被禁言！");
        }
    }

    @Override
    public void onShowStop() {
        roomInfo.setGag(false);
    }

    @Override
    public void onClear() {
        chatView.hideKeyboard();
    }

    @Override
    public void onReload() {
        chatView.scrollToBottom();
    }

    @Override
    public void onDeal(MessageDealBean bean) {
        chatView.showDeal(bean);
    }

    @Override
    public void onOtherBet(MessageOtherBetBean bet) {
        chatView.showOtherBet(bet);
    }

    @Override
    public void onBankerInfo(MessageBankerInfoBean banker) {
        chatView.showBankerInfo(banker);
    }

    @Override
    public void onGameWin(LiveUserBean user, MessageGameWinBean bean) {
        LiveMessageBean message = new LiveMessageBean(0,
                String.format(Locale.getDefault(), "我在%s中赢得了%s个金币",
                        bean.getGame(), bean.getCoin()));
        message.setName(user.getNickName());
        message.setLevel(user.getLevel());
        message.userInfo = user;
        onMessageReceived(message);
    }

    @Override
    public void onStatusChanged(int newStatus) {
        mainView.setFooterState(newStatus);
        // newStatus is added on top of the inherited unsentHeartbeatCount, e.g. 2 already counted
        // plus status 3 gives 5.
        int i = unsentHeartbeatCount + newStatus;
        unsentHeartbeatCount = i;
    }

    @Override
    public void setState(int state) {
        roomInfo.setCameraChangeState(state);
    }

    @Override
    public void setPlaying(boolean playing) {
        roomInfo.setLightOn(playing);
        // The light flag is stored before the view update is posted to taskScheduler, so
        // updateLight reads the new value.
        taskScheduler.post(mainView::updateLight);
    }

    @Override
    public void onPrizeClick() {
        stateController.sendMessageWithCallback(1, null);
    }

    @Subscriber(tag = "attention_host")
    private void receiveAttentionHost(Integer msgType) {
        // Follow events from other screens go through onHostAttended, so the follow message is
        // still sent at most once.
        onHostAttended(msgType);
        mainView.refreshHeaderLayout();
        Logger.log("EventBus", "接收关注主播成功 msgType = " + msgType);
    }

    /**
     * 接收分享.
     */
    @Subscriber(tag = "liveShare")
    private void receiveShare(Integer msgType) {
        // Share type 3 built from the room's share data; shareData must be set before this event
        // arrives.
        ShareItem shareInfo = new ShareItem(
                3, shareData.getShare_url(),
                shareData.getShare_title(), shareData.getShare_content(),
                shareData.getShare_image());
        ShareDialog shareDialog = new ShareDialog(context, true,
                shareInfo);
        shareDialog.setShareListener(new ShareListenerAdapter() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Only logged-in users report a finished share to the room.
                if (UserUtils.isLogin())
                    stateController.sendShareMessage();
            }
        });
        shareDialog.show();
        Logger.log("EventBus", "接收直播间分享成功 ");
    }
    @Subscriber(tag = "host_gag_user")
    private void receiveHostGagUser(LiveMessageBean message) {
        stateController.gagUser(message);
        Logger.log("EventBus", "接收禁言用户成功 " + message.toString());
    }

    protected boolean isFullscreenMode() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK finish flows it started from this screen;
        // onDestroy releases it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHostAttended(int index) {
        // index is not used; only the first call per activity sends the follow message.
        if (!attentionSent) {
            stateController.sendFollowMessage();
            attentionSent = true;
        }
    }
    @Override
    public void onLikeClick() {
        // Taps add to the open batch. The very first tap flushes at once because lastTapTime
        // starts at 0. E.g. taps every 100 ms after a flush open a batch at the first one and
        // flush at the 11th, when 1000 ms have passed, before the 12-tap limit.
        tapCount++;
        if (firstTapTime == 0L) {
            firstTapTime = System.currentTimeMillis();
        }
        long sinceFirstTap = System.currentTimeMillis() - firstTapTime;
        long sinceLastTap = System.currentTimeMillis() - lastTapTime;
        // 连续点击合并后再上报
        if (tapCount >= TAP_LIMIT || sinceFirstTap >= ONE_SECOND_MS || sinceLastTap >= TAP_GAP_MS) {
            // A logged-in user's first batch becomes one like message whatever its size; every
            // later batch, and every batch of a guest, sends the tap count.
            if (UserUtils.isLogin() && !firstLikeSent) {
                stateController.sendLikeMessage();
                firstLikeSent = true;
            } else {
                stateController.sendNumberMessage(tapCount);
            }
            // Resetting firstTapTime to 0 makes the next tap open a new batch.
            firstTapTime = 0;
            tapCount = 0;
        }
        lastTapTime = System.currentTimeMillis();
    }

    @Override
    public void onGiftMessage(MessageGiftBean bean, int index) {
        // On success the returned level becomes the current user's level; error code 2 is treated
        // as a low balance and offers a recharge.
        LiveRoomApi.sendGift(bean.getGiftId(), bean.getSid(),
                bean.getNewNum(), bean.getSeriesNum(), roomInfo,
                new OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object o) {
                        onSendGiftResult((SendGiftResult) o);
                    }
                    public void onSendGiftResult(SendGiftResult result) {
                        UserUtils.getUser().setLevel(result.getBody().getLevel());
                    }

                    @Override
                    public void onRequestError(int code, String message) {
                        super.onRequestError(code, message);
                        if (code == 2) {
                            showRechargeDialog();
                        }
                    }
                }, this);
    }

    private void showRechargeDialog() {
        new ConfirmDialog.ConfirmDialogBuilder(this)
                .setMessage("当前余额不足，充值才能继续送礼，是否去充值？")
                .setPositiveButton("去充值", (dialog, which) -> {
                    startActivity(new Intent(this, MyspaceRecharge.class));
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }
    @Override
    public void onJoinResult(LiveResultBean bean) {
        roomController.setResultData(bean);
    }

    @Override
    public void onSendMessage(boolean success, String ret) {
        // The trimmed text is what gets sent, while the untrimmed ret is echoed on success or put
        // back into the editor on failure.
        final String value = ret.trim();
        stateController.sendMessageIfNotEmpty(success ? 500
                : 1, value, new DefaultRequestListener() {
            @Override
            public void onSuccess() {
                onMessageReceived(stateController.createDanmakuMessage(success, 0, ret));
            }

            @Override
            public void onError(int code, String message) {
                // Error 80001 also shows a sensitive-content toast; every error puts the text back
                // for editing.
                if (code == 80001) {
                    ToastUtils.show("消息包含敏感信息！");
                }
                chatView.setEditMessage(ret);
            }
        });
    }

    @Override
    public void onSwitchCameraClick() {
        backgroundHelper.switchCamera();
    }

    @Override
    public void onFlashClick() {
        // Asks for the opposite of the light state stored in roomInfo.
        backgroundHelper.setTorch(!roomInfo.isLightOn());
    }

    @Override
    public void hidePanel() {
        setFullscreen(true);
    }

    @Override
    public void showPanel() {
        setFullscreen(false);
    }

    public void setFullscreen(boolean fullscreen) {
        // Full screen shrinks the room UI and turns the video 90 degrees; both directions then
        // animate the size.
        if (fullscreen) {
            mainView.enterSmallMode();
            videoView.setRotation(90f);
        } else {
            mainView.restoreFromSmall();
            videoView.setRotation(0f);
        }
        animateVideoView(videoView, fullscreen);
    }
    private void animateVideoView(final LiveVideoView videoView,
                                  final boolean fullscreen) {
        // Runs 300 ms; only the animated fraction is read, so the 1 to 100 values only drive the
        // timing.
        ValueAnimator animator = ValueAnimator.ofInt(1, 100).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private IntEvaluator evaluator = new IntEvaluator();
            private int screenWidth = ScreenUtils.getScreenWidth();
            // Computed once per animation with integer math, so videoHeight must be non-zero. E.g.
            // screen width 1080 and a 1280x720 video give 1080*1280/720 = 1920.
            private int targetWidth = screenWidth * videoWidth / videoHeight;
            private int width;
            private int height;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Entering full screen takes width from screenWidth to targetWidth and height from
                // videoViewHeight to screenWidth, matching the 90-degree turn; leaving runs the
                // same values in reverse.
                if (fullscreen) {
                    width = evaluator.evaluate(fraction, screenWidth, targetWidth);
                    height = evaluator.evaluate(fraction, videoViewHeight, screenWidth);
                } else {
                    width = evaluator.evaluate(fraction, targetWidth, screenWidth);
                    height = evaluator.evaluate(fraction, screenWidth, videoViewHeight);
                }
                videoView.setVideoSize(width, height);
            }
        });
        animator.start();
    }

    @Override
    public void onBackClick() {
        dismissOrFinish();
    }

    @Override
    public void onReset() {
        finish();
    }

    @Override
    public void onAllGiftsReceived(LiveGiftAllBean bean) {
        mainView.updateGiftAll(bean);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Lifecycle callbacks can run before createLoadingDialog has filled the views, hence the
        // null checks.
        if (chatView != null) {
            chatView.refresh();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (chatView != null) {
            chatView.clearInput();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Footer input is switched off while paused and back on in onResume.
        if (mainView != null) {
            mainView.setFooterEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mainView != null) {
            mainView.setFooterEnabled(true);
        }
    }
}
