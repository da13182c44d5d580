/*
 * Drives the on-screen layer of a two-sided PK live room: header, footer, chat middle, loading
 * overlay, two gift pages, and two gift animation tracks split into left (msgType 0) and right
 * (msgType 1). Room data arrives through showRoomInfo and is held in roomInfo, which showGift, the
 * select methods, disableGiftAnimations and the side-loading methods read, so it must be set
 * first. Incoming gifts update energy or support numbers, then queue animations on the matching
 * GiftGifView, whose start callbacks drive a sliding sender-name animation per side. Red packets
 * wait in a queue whose head is shown in the header and opened as a dialog once its time is
 * reached. A stalled animation frame raises a dialog that disables gift animations after a
 * 30-second countdown unless dismissed.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.LiveRoomUtils;
import com.dalvotix.bufu.onlive.bean.GiftBean;
import com.dalvotix.bufu.onlive.bean.LiveGiftBean;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;
import com.dalvotix.bufu.onlive.bean.NameAnimBean;
import com.dalvotix.bufu.onlive.bean.RedPacketBean;
import com.dalvotix.bufu.onlive.bean.json.MessageLightenBean;
import com.dalvotix.bufu.onlive.component.dialog.LiveRedPacketDialog;
import com.dalvotix.bufu.onlive.component.gift.GiftGifView;
import com.dalvotix.bufu.onlive.component.gift.GiftPageHorizontalView;
import com.dalvotix.bufu.onlive.component.playPng.PlayPngSurfaceView;
import com.dalvotix.bufu.onlive.helper.GiftResourceManager;
import com.dalvotix.bufu.onlive.listener.EnterLeaveCallback;
import com.dalvotix.bufu.onlive.listener.GiftCallback;
import com.dalvotix.bufu.onlive.listener.LiveEventListener;
import com.dalvotix.bufu.onlive.listener.LiveRoomView;
import com.dalvotix.bufu.onlive.listener.CountdownListener;
import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.widget.CustomDialog;
import com.dalvotix.bufu.widget.TimeCountDownView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PkLiveMainView extends RelativeLayout implements LiveRoomView {

    @BindView(R.id.pk_live_header)
    PkLiveHeader mHeaderView;
    @BindView(R.id.pk_live_footer)
    PkLiveFooter mFooterView;
    @BindView(R.id.pk_live_middler)
    PkLiveMiddle mMiddleView;

    @BindView(R.id.loading)
    LivePkLoading mLoadView;

    @BindView(R.id.countdown)
    TimeCountDownView mCountdownView;

    @BindView(R.id.close)
    View mCloseView;

    @BindView(R.id.left_gift_gif)
    GiftGifView mLeftGiftGifView; // 左侧礼物动画层
    @BindView(R.id.right_gift_gif)
    GiftGifView mRightGiftGifView; // 右侧礼物动画
    @BindView(R.id.leftGiftLay)
    View mLeftGiftLayout; // 左侧礼物用户
    @BindView(R.id.rightGiftLay)
    View mRightGiftLayout; // 右侧礼物用户
    @BindView(R.id.leftGiftName)
    TextView mLeftGiftNameView; // 左侧礼物用户昵称
    @BindView(R.id.rightGiftName)
    TextView mRightGiftNameView; // 右侧礼物用户昵称

    @BindView(R.id.leftOpenGift)
    View mLeftOpenGift;
    @BindView(R.id.rightOpenGift)
    View mRightOpenGift;

    @BindView(R.id.gift_mask)
    View mGiftMaskView;  // 礼物面板遮罩
    @BindView(R.id.supportClick)
    View mSupportClickView; // 支持视图
    @BindView(R.id.left_gift_page)
    GiftPageHorizontalView mLeftGiftView;
    @BindView(R.id.right_gift_page)
    GiftPageHorizontalView mRightGiftView; // 礼物面板视图

    /**
     * Each field holds the running sender-name animation for its side, or null when that side is
     * idle; playNameAnimation assigns it, and its end listener or the gif view's onFinish clears
     * it.
     */
    private AnimatorSet leftGiftAnimator; // 左侧礼物动画集合
    private AnimatorSet rightGiftAnimator; // 右侧礼物动画集合
    private AnimatorSet slideAnimator; // 隐藏面板动画

    /**
     * Name animations that arrive while their side is busy are appended here; the Open Gift
     * buttons clear both lists.
     */
    private List<NameAnimBean> leftGiftQueue; // 左侧名字动画队列
    private List<NameAnimBean> rightGiftQueue; // 右侧名字动画队列
    /**
     * Red packets waiting for their open time; index 0 is the one shown in the header and checked
     * by setRoomUser.
     */
    private List<RedPacketBean> redPacketQueue; // 红包队列
    private LiveEventListener liveActionListener;
    LiveRedPacketDialog redPacketDialog; // 红包弹出窗
    /**
     * Flipped as soon as a slide starts rather than when it ends, so a second call mid-slide
     * reverses direction instead of replaying the same one.
     */
    private boolean isPanelHidden; // 是否隐藏面板
    /**
     * Created lazily by updateCountdown; its posted ticks are cancelled when the timeout dialog
     * closes or effects are paused.
     */
    DelayedRunner timer; // 计数器，辅助方法
    /**
     * Non-null only while the stall dialog is open; the dismiss listener sets it back to null,
     * which both allows a new dialog and stops the countdown chain.
     */
    CustomDialog.CustomDialogBuilder countdownDialog;

    private LiveRoomInfoBean roomInfo;
    /**
     * Red packets whose open time has passed while another red packet dialog was still showing;
     * they open one by one on dismiss.
     */
    List<RedPacketBean> pendingRedPackets;

    public PkLiveMainView(Context context) {
        this(context, null);
    }

    public PkLiveMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: the layout must be inflated before ButterKnife binds the fields, and
     * listeners can only be attached once the bound views exist.
     */
    public PkLiveMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.live_pk_view, this);
        initData();
        initGiftViews();
        bindListeners();
    }

    private void initData() {
        ButterKnife.bind(this);
        leftGiftQueue = new ArrayList<>();
        rightGiftQueue = new ArrayList<>();
        redPacketQueue = new ArrayList<>();
        pendingRedPackets = new ArrayList<>();
    }

    /**
     * 初始化礼物视图
     */
    private void initGiftViews() {
        // 当前操作为右侧礼物
        mRightGiftGifView.setState(1);
    }

    /**
     * 绑定回调
     */
    private void bindListeners() {
        // Touching the dimmed mask closes any open gift page; returning false lets the touch keep
        // propagating.
        mGiftMaskView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideGiftPanels();
            }
            return false;
        });
        // 按下位置决定支持左侧还是右侧
        mSupportClickView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int half = getWidth() / 2;
                if (event.getX() < half) {
                    selectLeftGift();
                } else {
                    selectRightGift();
                }
            }
            return false;
        });

        // 礼物动画开始回调
        mLeftGiftGifView.setOnGiftViewStartListener(new CountdownListener() {
            // Fired when a gif view starts a gift; the sender name slides only if the gift lasts
            // longer than 2000 ms (see startGiftAnimation).
            @Override
            public void onTick(String nick, long time) {
                startGiftAnimation(leftGiftAnimator, leftGiftQueue,
                        mLeftGiftGifView, mLeftGiftLayout, mLeftGiftNameView, nick, time);
            }

            // Cancelling also fires the set's end listener, which hides the name text before the
            // field is cleared here.
            @Override
            public void onFinish() {
                if (leftGiftAnimator != null) {
                    leftGiftAnimator.cancel();
                }
                leftGiftAnimator = null;
            }
        });
        mRightGiftGifView.setOnGiftViewStartListener(new CountdownListener() {
            @Override
            public void onTick(String nick, long time) {
                startGiftAnimation(rightGiftAnimator, rightGiftQueue,
                        mRightGiftGifView, mRightGiftLayout, mRightGiftNameView, nick, time);
            }

            @Override
            public void onFinish() {
                if (rightGiftAnimator != null) {
                    rightGiftAnimator.cancel();
                }
                rightGiftAnimator = null;
            }
        });

        // 编辑状态回调
        mFooterView.setOnEditChangeListener(new EnterLeaveCallback() {
            @Override
            public void onEnter() {
                mCloseView.setVisibility(GONE);
            }

            @Override
            public void onLeave() {
                mCloseView.setVisibility(VISIBLE);
            }
        });

        // Pages tag what they send with the same side convention showGift reads: 0 for left, 1 for
        // right.
        mLeftGiftView.setMsgType(0);
        mRightGiftView.setMsgType(1);

        // 打开礼物面板回调
        mFooterView.setOnOpenGiftPageListener(index -> {
            mMiddleView.hideChats();
            if (index == 0) {
                mLeftGiftView.show();
            } else if (index == 1) {
                mRightGiftView.show();
            }
        });
    }

    /**
     * Requires showRoomInfo to have set roomInfo. When isNotEarlyState is true for the room state,
     * the energy values are used; otherwise the pk-money values are used.
     */
    @Override
    public void showGift(LiveGiftBean gift) {
        int currentLeft;
        int currentRight;
        if (LiveRoomUtils.isNotEarlyState(roomInfo.getState())) {
            currentLeft = roomInfo.getUserBean().getEnergy();
            currentRight = roomInfo.getPkUserBean().getEnergy();
        } else {
            currentLeft = roomInfo.getUserBean().getPkMoney();
            currentRight = roomInfo.getPkUserBean().getPkMoney();
        }

        // 不有pk或者pk有结果前有效，更新进度
        if (LiveRoomUtils.isNotEarlyState(roomInfo.getState())) {
            // Once a result is shown, the numbers stay frozen, but the gift is still listed and
            // animated below.
            if (!roomInfo.isShowResult()) {
                if (gift.getInfo().getMsgType() == 0) {
                    mFooterView.setLeftProgress(currentLeft);
                    mHeaderView.setLeftEnergy(currentLeft);
                } else {
                    mFooterView.setRightProgress(currentRight);
                    mHeaderView.setRightEnergy(currentRight);
                }
            }
        } else {
            // pk前有效，更新支持数
            if (gift.getInfo().getMsgType() == 0) {
                mFooterView.setLeftProgress(currentLeft);
            } else {
                mFooterView.setRightProgress(currentRight);
            }
        }

        mMiddleView.showGift(gift);

        // The gift is queued once per unit of getNewNum after its resources are ready, so a count
        // of 3 plays three times and a count of 0 plays nothing; the error callback does nothing.
        final int count = gift.getData().getNewNum();
        GiftResourceManager.getInstance().downloadGift(gift.getData().config, new GiftCallback() {
            @Override
            public void onGiftSent(GiftBean bean) {
                for (int i = 0; i < count; i++) {
                    if (gift.getInfo().getMsgType() == 0) {
                        mLeftGiftGifView.enqueueGift(gift);
                    } else {
                        mRightGiftGifView.enqueueGift(gift);
                    }
                }
            }

            @Override
            public void onGiftError(String reason) {

            }
        });
    }

    /**
     * 开始送礼用户名动画，动画进行中时加入队列
     */
    private void startGiftAnimation(AnimatorSet set, List<NameAnimBean> queue, GiftGifView giftView, View giftLayout, TextView nameView, String msg, long time) {
        if (time > 2000L) {
            NameAnimBean name = new NameAnimBean(msg, time);
            if (set != null) {
                if (!queue.isEmpty()) {
                    queue.add(name);
                    return;
                }
                if (giftView.isEnabled()) {
                    set.cancel();
                } else {
                    queue.add(name);
                    return;
                }
            }
            playNameAnimation(giftLayout, nameView, name);
        }
    }

    /**
     * 播放送礼用户名动画
     */
    private void playNameAnimation(View nameLayout, TextView nameView, NameAnimBean name) {
        // Trimming 100 ms makes the three phases end exactly at the original time. For time 5000
        // it becomes 4900: enter runs 0–1000, hold runs 950–3800 (duration 2850), exit runs
        // 3950–5000.
        name.time -= 100;
        nameView.setVisibility(VISIBLE);
        nameView.setText(name.msg);

        // The 21 dp are padding added to the measured text width. If the layout is too narrow for
        // the text plus a 20 dp margin, the enter stop falls back to 40 dp.
        int textWidth = (int) (DensityUtils.dipToPx(getContext(), 21) + nameView.getPaint().measureText(name.msg));
        int visibleX = nameLayout.getWidth();
        int enterX = visibleX - textWidth - DensityUtils.dipToPx(getContext(), 20);
        if (enterX < 0) {
            enterX = DensityUtils.dipToPx(getContext(), 40);
        }
        int showX = DensityUtils.dipToPx(getContext(), 20);
        int hideX = -textWidth;

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(nameView, "translationX", visibleX, enterX);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(nameView, "translationX", enterX, showX);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(nameView, "translationX", showX, hideX);
        animator1.setInterpolator(new DecelerateInterpolator());
        animator3.setInterpolator(new AccelerateInterpolator());

        animator1.setDuration(1000);
        // Clamped at 0 so a short gift (for example 2100 ms, trimmed to 2000) yields no negative
        // duration; the enter and exit phases then run back to back.
        animator2.setDuration(Math.max(0L, name.time - 2050));
        animator3.setDuration(1050);

        animator2.setStartDelay(950);
        animator3.setStartDelay(name.time - 950);

        AnimatorSet set = new AnimatorSet();
        // Storing the set in the matching side field is what makes startGiftAnimation treat that
        // side as busy.
        if (nameLayout == mLeftGiftLayout) {
            leftGiftAnimator = set;
        } else {
            rightGiftAnimator = set;
        }
        set.addListener(new AnimUtils.AnimatorListenerAdapter2() {
            @Override
            public void onAnimationEnd(Animator animation) {
                nameView.setVisibility(GONE);
                // When the set is no longer the stored left animation, the right field is the one
                // cleared.
                if (animation == leftGiftAnimator) {
                    leftGiftAnimator = null;
                } else {
                    rightGiftAnimator = null;
                }
            }
        });

        set.play(animator1).with(animator2).with(animator3);
        set.start();
    }

    /**
     * Close forwards to the listener's onSubmit. Either Open Gift button undoes
     * disableGiftAnimations for both sides and drops every pending gift and queued name, so
     * playback restarts empty.
     */
    @OnClick({R.id.close, R.id.leftOpenGift, R.id.rightOpenGift})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                if (liveActionListener != null) {
                    liveActionListener.onSubmit();
                }
                break;
            case R.id.leftOpenGift:
            case R.id.rightOpenGift:
                mLeftGiftGifView.setEnabled(true);
                mLeftGiftGifView.clearGifts();
                mRightGiftGifView.setEnabled(true);
                mRightGiftGifView.clearGifts();
                leftGiftQueue.clear();
                rightGiftQueue.clear();
                mLeftOpenGift.setVisibility(GONE);
                mRightOpenGift.setVisibility(GONE);
                break;
        }
    }

    /**
     * Clears heart praise, chat, gift queues, running name animations, the countdown and both red
     * packet queues; an open red packet dialog is left as it is.
     */
    public void reset() {
        mFooterView.resetHeartPraise();

        mMiddleView.reset();

        mLeftGiftGifView.clearGifts();
        mRightGiftGifView.clearGifts();

        // Cancel runs the end listeners, which hide the name text and null the animator fields.
        if (leftGiftAnimator != null) {
            leftGiftAnimator.cancel();
        }

        if (rightGiftAnimator != null) {
            rightGiftAnimator.cancel();
        }

        mCountdownView.stop();

        redPacketQueue.clear();
        pendingRedPackets.clear();
    }

    /**
     * Pushes the room to every child view. Type 3 is the only type that sees the gift pages, and
     * stall detection is armed only for other types.
     */
    @Override
    public void showRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
        mHeaderView.setRoomInfo(roomInfo);

        // 设置礼物信息
        mFooterView.setRoomInfo(roomInfo);
        mMiddleView.setRoomInfo(roomInfo);
        mLoadView.setRoomInfo(roomInfo);
        mLeftGiftView.setRoomInfo(roomInfo);
        mRightGiftView.setRoomInfo(roomInfo);

        if (this.roomInfo.getType() != 3) {
            mLeftGiftView.setVisibility(GONE);
            mRightGiftView.setVisibility(GONE);
            // 礼物动画卡顿时提示是否隐藏
            mLeftGiftGifView.setOnPlayerTimeoutListener(timeoutListener);
            mRightGiftGifView.setOnPlayerTimeoutListener(timeoutListener);
        } else {
            mLeftGiftGifView.setOnPlayerTimeoutListener(null);
            mRightGiftGifView.setOnPlayerTimeoutListener(null);
        }

        // The gift config is requested only while the left page has no data. A result that arrives
        // after pauseEffects is dropped.
        if (!mLeftGiftView.isDataLoaded() && this.roomInfo.getType() == 3) {
            // The room id must parse as a long, or this throws NumberFormatException.
            GiftResourceManager.getInstance().requestGiftConfig(Long.parseLong(this.roomInfo.getRoomId()), 1, (leftGifts, rightGifts) -> {
                if (!isPaused) {
                    mLeftGiftView.setData(leftGifts);
                    mRightGiftView.setData(rightGifts);
                }
            }, getContext());
        }
    }

    /**
     * 倒计时结束后自动隐藏礼物动画
     */
    private void updateCountdown(long seconds) {
        if (seconds <= 0L) {
            disableGiftAnimations();
        } else if (countdownDialog != null) {
            if (timer == null) {
                timer = DelayedRunner.create();
            }
            countdownDialog.setMessage(formatCountdownText(seconds));
            timer.postDelayed(() -> updateCountdown(seconds - 1L), 1000L);
        }
    }

    /**
     * 隐藏礼物动画并显示重新打开按钮
     */
    final void disableGiftAnimations() {
        mLeftGiftGifView.setEnabled(false);
        mLeftGiftGifView.clearGifts();
        mRightGiftGifView.setEnabled(false);
        mRightGiftGifView.clearGifts();
        countdownDialog.dismiss();
        if (roomInfo.getType() == 0) {
            mLeftOpenGift.setVisibility(VISIBLE);
        } else {
            mRightOpenGift.setVisibility(VISIBLE);
        }
    }

    /**
     * Fills the seconds into the dialog's message template using the default locale.
     */
    private String formatCountdownText(long seconds) {
        return String.format(Locale.getDefault(),
                "\u5c06\u5728%d\u79d2\u540e\u81ea\u52a8\u4e3a\u60a8\u5173\u95ed\uff01", seconds);
    }

    /**
     * Routes the single listener to every child that reports user actions; red packet handling
     * calls it without a null check, so it must be set before red packets arrive.
     */
    @Override
    public void setOnLiveClickListener(LiveEventListener listener) {
        this.liveActionListener = listener;

        mLeftGiftView.setOnGiftItemListener(this.liveActionListener);
        mRightGiftView.setOnGiftItemListener(this.liveActionListener);
        mFooterView.setOnSendChatListener(this.liveActionListener);
        mFooterView.setOnLiveFunctionListener(this.liveActionListener);
        mFooterView.setOnChangeAudioListener(this.liveActionListener);
        mLoadView.setOnJoinPkListener(this.liveActionListener);
    }

    @Override
    public void refreshRoom() {
        mHeaderView.refreshView();
        mFooterView.refreshUi();
        mMiddleView.clearChat();
        mLoadView.showPkInfo();
    }

    /**
     * Non-positive values start nothing; otherwise 1000 is added to the first argument and the
     * view ticks with a 1000 step.
     */
    public void showCountdown(int time) {
        if (time > 0) {
            mCountdownView.start(time + 1000, 1000);
        }
    }

    // 礼物动画卡顿时弹窗询问是否隐藏礼物动画，30秒后自动隐藏
    private PlayPngSurfaceView.FrameTimeoutListener timeoutListener = () -> {
        if (countdownDialog == null) {
            countdownDialog = new CustomDialog.CustomDialogBuilder(getContext()).setCancelable(true).setMessage(formatCountdownText(30L))
                    .setTitle("\u68c0\u6d4b\u5230\u60a8\u7684\u753b\u9762\u53d1\u751f\u5361\u987f\uff0c\u662f\u5426\u9690\u85cf\u793c\u7269\u52a8\u753b\uff1f")
                    .setPositiveButton("\u662f", (dialog, which) -> disableGiftAnimations())
                    .setNegativeButton("\u5426", (dialog, which) -> dialog.dismiss());
            countdownDialog.create().show();
            countdownDialog.getDialog().setOnDismissListener(dialog -> {
                timer.cancelAll();
                countdownDialog = null;
            });
            updateCountdown(30L);
        }
    };

    /**
     * 显示PK时间
     */
    public void resetHeader() {
        mHeaderView.refreshPkTimer();
    }

    @Override
    public boolean checkUser(LiveHeaderUserBean user) {
        int limit = 10;
        try {
            limit = Integer.valueOf(ConfigManager.getInstance().getString("k27"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (user.getUid() != 0) {
            if (limit <= 0) {
                limit = 10;
            }
            if (user.getLevel() >= limit || user.getIsVIP() == 1 || user.getIsV() == 1) {
                mMiddleView.setInRoomUser(user);
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void showNotice(String notice) {
        roomInfo.setUserCount(roomInfo.getUserCount() - 1);
        onPause();
    }

    /**
     * Has an effect only in type 3 rooms: it shows a heart on side 0 and reports side 0 to the
     * listener; selectRightGift mirrors it for side 1.
     */
    public void selectLeftGift() {
        // 旁观者专属点赞
        if (roomInfo.getType() == 3) {
            mFooterView.showHeartPraise(1, 0);
            if (liveActionListener != null) {
                liveActionListener.onStatusUpdate(0);
            }
        }
    }

    public void selectRightGift() {
        // 旁观者专属点赞
        if (roomInfo.getType() == 3) {
            mFooterView.showHeartPraise(1, 1);
            if (liveActionListener != null) {
                liveActionListener.onStatusUpdate(1);
            }
        }
    }

    public void updateFooter(int type, int msgType) {
        mFooterView.showHeartPraise(type, msgType);
    }

    @Override
    public void showMessage(LiveMessageBean message) {
        mMiddleView.addMessage(message);
    }

    @Override
    public void setEditMessage(String chat) {
        mFooterView.setEditMessage(chat);
    }

    @Override
    public void onEnd() {
    }

    /**
     * Only refreshes the displayed user count; effects are stopped by pauseEffects.
     */
    @Override
    public void onPause() {
        mFooterView.updateUserCount();
    }

    /**
     * Setting isPaused discards a gift config result that arrives later. Cancelling timer stops
     * the stall countdown ticks but leaves its dialog open.
     */
    public void pauseEffects() {
        isPaused = true;

        mLeftGiftGifView.pause();
        mRightGiftGifView.pause();
        mHeaderView.stopLights();
        mMiddleView.reset();
        mFooterView.resetHeartPraise();
        if (timer != null) {
            timer.cancelAll();
        }
    }

    boolean isPaused;

    public void resumeEffects() {
    }

    @Override
    public void onResume() {
        if (isPanelHidden) {
            if (slideAnimator != null) {
                slideAnimator.cancel();
            }
            slideAnimator = new AnimatorSet();
            ObjectAnimator animator1 = createSlideAnimator(mHeaderView, -getWidth(), 0);
            ObjectAnimator animator2 = createSlideAnimator(mFooterView, -getWidth(), 0);
            ObjectAnimator animator3 = createSlideAnimator(mMiddleView, -getWidth(), 0);
            slideAnimator.play(animator1).with(animator2).with(animator3);
            slideAnimator.addListener(new AnimUtils.AnimatorListenerAdapter2() {

                @Override
                public void onAnimationStart(Animator animation) {
                    mHeaderView.setVisibility(VISIBLE);
                    mFooterView.setVisibility(VISIBLE);
                    mMiddleView.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    slideAnimator = null;
                }
            });
            slideAnimator.start();

            isPanelHidden = false;
        }
    }

    @Override
    public void onStart() {
        if (!isPanelHidden) {
            if (slideAnimator != null) {
                slideAnimator.cancel();
            }
            slideAnimator = new AnimatorSet();
            ObjectAnimator animator1 = createSlideAnimator(mHeaderView, 0, -getWidth());
            ObjectAnimator animator2 = createSlideAnimator(mFooterView, 0, -getWidth());
            ObjectAnimator animator3 = createSlideAnimator(mMiddleView, 0, -getWidth());
            slideAnimator.play(animator1).with(animator2).with(animator3);
            slideAnimator.addListener(new AnimUtils.AnimatorListenerAdapter2() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    mHeaderView.setVisibility(GONE);
                    mFooterView.setVisibility(GONE);
                    mMiddleView.setVisibility(GONE);
                    slideAnimator = null;
                }
            });
            slideAnimator.start();

            isPanelHidden = true;
        }
    }

    public void onStop() {

    }

    private ObjectAnimator createSlideAnimator(View target, int from, int to) {
        return ObjectAnimator.ofFloat(target, "translationY", from, to);
    }

    @Override
    public void setMuted(boolean isMuted) {

    }

    /**
     * Works like a back-press check: if either gift page reports visible state 1, it is closed and
     * false is returned; otherwise true.
     */
    @Override
    public boolean isPlaying() {
        if (mLeftGiftView.getVisibleState() == 1 || mRightGiftView.getVisibleState() == 1) {
            hideGiftPanels();
            return false;
        }
        return true;
    }

    /**
     * 隐藏礼物面板
     */
    final void hideGiftPanels() {
        mMiddleView.showChats();
        mLeftGiftView.hide();
        mRightGiftView.hide();
        mFooterView.showBottomLayout();
    }

    @Override
    public void showRedPacket(RedPacketBean bean) {
        if (redPacketQueue.isEmpty()) {
            showRedPacketInHeader(bean);
        }
        redPacketQueue.add(bean);
    }

    @Override
    public void setRoomUser(long time) {
        if (redPacketQueue.isEmpty()) {
            liveActionListener.readInitData();
        } else {
            RedPacketBean packet = redPacketQueue.get(0);
            long disTime = packet.getMaxTime();
            if (time >= disTime) {
                liveActionListener.readInitData();

                showRedPacketDialog(packet);
                redPacketQueue.remove(0);

                if (redPacketQueue.isEmpty()) {
                    mHeaderView.hideRedPacket();
                } else {
                    showRedPacketInHeader(redPacketQueue.get(0));
                }
            } else {
                mHeaderView.setRedPacketTime(disTime - time);
            }
        }
    }

    @Override
    public void setTab(int tab) {
    }

    private void showRedPacketInHeader(RedPacketBean bean) {
        mHeaderView.showRedPacket(bean);
        liveActionListener.onTimeUpdate(bean.date);
    }

    /**
     * 打开红包
     */
    private void showRedPacketDialog(RedPacketBean bean) {
        if (redPacketDialog != null) {
            pendingRedPackets.add(bean);
        } else {
            mLeftGiftGifView.setPlayNext(false);
            mRightGiftGifView.setPlayNext(false);
            redPacketDialog = new LiveRedPacketDialog(getContext(), bean);
            redPacketDialog.setOnDismissListener(dialog -> {
                mLeftGiftGifView.setPlayNext(true);
                mLeftGiftGifView.playNextGift();
                mRightGiftGifView.setPlayNext(true);
                mRightGiftGifView.playNextGift();
                redPacketDialog = null;
                if (!pendingRedPackets.isEmpty()) {
                    showRedPacketDialog(pendingRedPackets.get(0));
                    pendingRedPackets.remove(0);
                }
            });
            redPacketDialog.show();
        }
    }

    /**
     * A winner other than -1 means the PK has ended, and both sides' lights and scores are
     * written. Otherwise only the side named by msgType changes.
     */
    public void updateScores(MessageLightenBean bean) {
        LiveUserBean user = new LiveUserBean();
        if (bean.getMsgType() == 0) {
            user.setNickName(roomInfo.getUserBean().getName());
        } else {
            user.setNickName(roomInfo.getPkUserBean().getName());
        }

        if (bean.getWinner() != -1) { // pk结束
            mHeaderView.addLeftLight(bean.getLeftOpenNum());
            mHeaderView.addRightLight(bean.getRightOpenNum());
            mFooterView.refreshProgress(true);
            mFooterView.setLeftEnergy(bean.getLeftScore(), true);
            mHeaderView.setLeftEnergy(bean.getLeftScore());
            mFooterView.setRightEnergy(bean.getRightScore(), true);
            mHeaderView.setRightEnergy(bean.getRightScore());
        } else {
            if (bean.getMsgType() == 0) {
                mHeaderView.addLeftLight(bean.getOpenNum());
                mFooterView.refreshLeftProgress(true);

                mFooterView.setLeftEnergy(bean.getLeftScore(), true);
                mHeaderView.setLeftEnergy(bean.getLeftScore());
            } else {
                mHeaderView.addRightLight(bean.getOpenNum());
                mFooterView.refreshRightProgress(true);
                mFooterView.setRightEnergy(bean.getRightScore(), true);
                mHeaderView.setRightEnergy(bean.getRightScore());
            }
        }
    }

    public void clearInput() {
        mFooterView.hideEditPanel();
    }

    public void showLoadingMessage(String left, String right) {
        mLoadView.loadCovers(left, right);
    }

    @Override
    public void clearRoom() {

    }

    @Override
    public void hideKeyboard() {

    }

    public void endLive() {
        AnimUtils.fadeOut(mCloseView);
        mLoadView.resetLayouts();
        mCountdownView.stop();
    }

    public void showLoading() {
        mLoadView.showLoading();
    }

    public void hideLoading() {
        mLoadView.showWaiting();
    }

    /**
     * Applies only to the side that does not match the room type (0 left, 1 right); for that side
     * it hides the leave indicator, and hideSideLoading shows it again.
     */
    public void showSideLoading(int msgType) {
        if (msgType == 0 && roomInfo.getType() != 0) {
            mLoadView.hideLeftLeave();
        } else if (msgType == 1 && roomInfo.getType() != 1) {
            mLoadView.hideRightLeave();
        }
    }

    public void hideSideLoading(int msgType) {
        if (msgType == 0 && roomInfo.getType() != 0) {
            mLoadView.showLeftLeave();
        } else if (msgType == 1 && roomInfo.getType() != 1) {
            mLoadView.showRightLeave();
        }
    }

    public void setLoadingText(String msg) {
        mLoadView.showLoadingText(msg);
    }

    public void showWaitingMessage() {
        mLoadView.hideWaiting();
    }

    public void hideWaitingMessage() {
        mLoadView.hideRightLayout();
    }

    /**
     * Makes the panels visible but leaves any translation from a previous slide in place.
     */
    public void showContent() {
        mCloseView.setVisibility(VISIBLE);
        mHeaderView.setVisibility(VISIBLE);
        mFooterView.setVisibility(VISIBLE);
        mMiddleView.setVisibility(VISIBLE);
    }
}
