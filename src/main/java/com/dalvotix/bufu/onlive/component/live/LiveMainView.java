/*
 * Hosts the live-room overlay: header and footer panels, a gift page, a gift animation view and a
 * sliding gift-name banner, and forwards many LiveRoomListener calls straight to the header or
 * footer. An incoming gift goes through GiftManager.prepareGift and is queued on the animation
 * view once per unit. The animation view reports back through a CountdownListener, and that
 * callback plays, queues or cancels the name banner. showRoomInfo must run before the view is
 * tapped, because the tap handler reads roomInfo, and setOnLiveClickListener supplies the one
 * listener that the footer, the gift page and the click handlers share. onDestroyView undoes the
 * event-bus registration made in showRoomInfo and stops gift playback and the stall countdown.
 */
package com.dalvotix.bufu.onlive.component.live;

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
import com.dalvotix.bufu.onlive.bean.GiftBean;
import com.dalvotix.bufu.onlive.bean.LiveGiftAllBean;
import com.dalvotix.bufu.onlive.bean.LiveGiftBean;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.NameAnimBean;
import com.dalvotix.bufu.onlive.bean.json.MessageBankerInfoBean;
import com.dalvotix.bufu.onlive.bean.json.MessageDealBean;
import com.dalvotix.bufu.onlive.bean.json.MessageOtherBetBean;
import com.dalvotix.bufu.onlive.component.gift.GiftGifView;
import com.dalvotix.bufu.onlive.component.gift.GiftPageView;
import com.dalvotix.bufu.onlive.helper.GiftManager;
import com.dalvotix.bufu.onlive.listener.CountdownListener;
import com.dalvotix.bufu.onlive.listener.DismissListener;
import com.dalvotix.bufu.onlive.listener.GiftSendListener;
import com.dalvotix.bufu.onlive.listener.LiveClickListener;
import com.dalvotix.bufu.onlive.listener.LiveRoomListener;
import com.dalvotix.bufu.onlive.listener.StartStopListener;
import com.dalvotix.bufu.tools.AnimationListeners;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DelayedTaskScheduler;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class LiveMainView extends RelativeLayout implements LiveRoomListener {

    @BindView(R.id.close)
    View mCloseView;

    @BindView(R.id.small)
    View mSmallView;

    @BindView(R.id.header)
    OnLiveHeader mHeaderView;

    @BindView(R.id.footer)
    OnLiveFooter mFooterView;

    @BindView(R.id.giftName)
    TextView mGiftNameView;
    @BindView(R.id.gift_gif)
    GiftGifView mGiftGifView;
    @BindView(R.id.gift_mask)
    View mGiftMaskView;
    @BindView(R.id.gift_page)
    GiftPageView mGiftView;
    @BindView(R.id.openGift)
    View mOpenGift;
    /**
     * Stored under the key "musicLayoutDragTop": read in initViews and written back in
     * onDestroyView.
     */
    private int dragTop;
    private AnimatorSet headerFooterAnimator;
    /**
     * Non-null only while a name banner is playing. enqueueNameAnim uses it to tell whether the
     * banner is busy.
     */
    private AnimatorSet giftNameAnimator;
    /**
     * True once showSettings has slid the header and footer off to the right. dismissPanels and
     * showSettings each act only when this flag is in the opposite state, so calling either one
     * twice does nothing the second time.
     */
    private boolean hidden;
    /**
     * FIFO queue of banners waiting for the current one to end. The head is taken in the
     * animator's end listener.
     */
    private List<NameAnimBean> pendingNameAnims;
    LiveClickListener liveClickListener;
    /**
     * True between enterSmallMode and restoreFromSmall. It makes dismissPanels also call
     * showPanel.
     */
    private boolean smallVisible;

    LiveRoomInfoBean roomInfo;
    ConfirmDialog.ConfirmDialogBuilder countdownDialog;
    DelayedTaskScheduler countdownTimer;

    public LiveMainView(Context context) {
        this(context, null);
    }

    public LiveMainView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout must be inflated before ButterKnife.bind in initViews can find the child
        // views, and the binding must exist before bindListeners touches those fields.
        inflate(context, R.layout.live_main_view, this);
        initViews();
        bindListeners();
    }

    private void initViews() {
        ButterKnife.bind(this);

        pendingNameAnims = new ArrayList<>();
        mGiftView.setData(GiftManager.getInstance().getNormalGifts());

        // Falls back to one third of the screen height when nothing has been stored, or when the
        // stored value is 0.
        dragTop = LogUtil.getInt("musicLayoutDragTop", 0);
        if (dragTop == 0) dragTop = DensityUtils.getScreenHeight(getContext()) / 3;
    }

    private void bindListeners() {
        mFooterView.setOnEditChangeListener(new StartStopListener() {
            @Override
            public void onStart() {
                mHeaderView.hideContent();
                mCloseView.setVisibility(GONE);
            }

            @Override
            public void onStop() {
                mHeaderView.showContent();
                mCloseView.setVisibility(VISIBLE);
            }
        });
        mFooterView.setOnOpenGiftPageListener(new DismissListener() {
            @Override
            public void onDismiss() {
                mGiftView.show();
            }
        });

        mGiftGifView.setOnGiftViewStartListener(new CountdownListener() {
            @Override
            public void onTick(String name, long time) {
                enqueueNameAnim(name, time);
            }

            @Override
            public void onFinish() {
                // Cancelling a started AnimatorSet still calls onAnimationEnd. That listener hides
                // the name and starts the next queued banner, if there is one.
                if (giftNameAnimator != null) {
                    AnimatorSet running = giftNameAnimator;
                    giftNameAnimator = null;
                    running.cancel();
                }
            }
        });

        // Any touch that starts on the mask closes the gift page. Returning false leaves the event
        // unconsumed, so views underneath can still get it.
        mGiftMaskView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideGiftPage();
            }
            return false;
        });
        setOnClickListener(v -> {
            // Needs roomInfo and liveClickListener to be set already. Room type 0 ignores taps on
            // the overlay.
            if (roomInfo.getType() != 0) {
                mFooterView.hideEditPanel();
                liveClickListener.onLikeClick();
            }
        });
    }

    public void updateGiftAll(LiveGiftAllBean bean) {
        mHeaderView.showGift(bean);
    }

    @Override
    public void showGift(final LiveGiftBean gift) {
        mHeaderView.updateTicket();
        mFooterView.showSeriesGift(gift);
        // The callback may queue the same gift several times. For example, num 3 puts three
        // entries on the animation view.
        GiftManager.getInstance().prepareGift(gift.getData().config, gift.getData().getNewNum(),
                new GiftSendListener() {
                    @Override
                    public void onGiftSend(GiftBean bean, int num) {
                        for (int i = 0; i < num; i++) {
                            mGiftGifView.enqueueGift(gift);
                        }
                    }

                    @Override
                    public void onGiftFailed(String errorMsg) {

                    }
                });
    }

    private void enqueueNameAnim(String name, long time) {
        // 如果礼物特效时间太短，不显示礼物名称
        if (time <= 2000) return;

        NameAnimBean bean = new NameAnimBean(name, time);
        if (giftNameAnimator != null) {
            // 如果动画正在执行而且没有在空闲状态，则添加到队列里
            if (!pendingNameAnims.isEmpty()) {
                pendingNameAnims.add(bean);
                return;
            }
            // While gift playback is turned off, names are only queued. The openGift click clears
            // this queue.
            if (!mGiftGifView.isEnabled()) {
                pendingNameAnims.add(bean);
                return;
            }
            // 取消当前动画，执行新的动画
            giftNameAnimator.cancel();
        }
        // If a banner was cancelled above, its end listener has already run with an empty queue,
        // so it only hid the view and cleared the field.
        playNameAnim(bean);
    }

    private void playNameAnim(NameAnimBean bean) {
        // Trims 100 ms so the three phases end at the original time. For time 5000: bean.time
        // 4900, show runs 0–1000, stay runs from 950 for 2850, and hide runs from 3950 for 1050,
        // ending at 5000.
        bean.time -= 100;

        // 启动新的动画
        mGiftNameView.setVisibility(VISIBLE);
        mGiftNameView.setText(bean.msg);

        // 计算内容的长度
        int len = (int) (DensityUtils.dip2px(getContext(), 49.5f) + mGiftNameView.getPaint().measureText(bean.msg));
        // len is the text width plus a fixed 49.5 dp margin. The banner enters from the right edge
        // and leaves fully off the left edge at -len.
        int max = getWidth(), min = -len;
        // 停留的位置
        int mid = max - len - DensityUtils.dip2px(getContext(), 20.0f);
        // mid is where the banner slows to a stop, 20 dp from where its right end would meet the
        // view edge. Example: width 1080, len 448, 20 dp = 60 px gives mid 572. If the text is too
        // wide and mid goes negative, 40 dp is used instead.
        if (mid < 0) mid = DensityUtils.dip2px(getContext(), 40.0f);
        int end = DensityUtils.dip2px(getContext(), 20.0f);
        ObjectAnimator show = ObjectAnimator.ofFloat(mGiftNameView, "translationX", max, mid);
        ObjectAnimator stay = ObjectAnimator.ofFloat(mGiftNameView, "translationX", mid, end);
        ObjectAnimator hide = ObjectAnimator.ofFloat(mGiftNameView, "translationX", end, min);

        show.setInterpolator(new DecelerateInterpolator());
        hide.setInterpolator(new AccelerateInterpolator());
        // 展示动画以及隐藏动画约1秒钟
        show.setDuration(1000);
        // stay overlaps the last 50 ms of show, and it is clamped at 0 so a short bean.time cannot
        // give a negative duration.
        stay.setDuration(Math.max(0, bean.time - 2050));
        hide.setDuration(1050);

        stay.setStartDelay(950);
        hide.setStartDelay(bean.time - 950);

        giftNameAnimator = new AnimatorSet();
        // Clearing the field before starting the next banner lets playNameAnim assign a fresh set.
        // Only one queued entry is started per end.
        giftNameAnimator.addListener(new AnimationListeners.AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mGiftNameView.setVisibility(GONE);
                giftNameAnimator = null;
                if (!pendingNameAnims.isEmpty()) {
                    playNameAnim(pendingNameAnims.get(0));
                    pendingNameAnims.remove(0);
                }
            }
        });
        // All three animators start together; their start delays turn them into a sequence.
        giftNameAnimator.play(show).with(stay).with(hide);
        giftNameAnimator.start();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void clearInput() {
    }

    @Override
    public void setOnLiveClickListener(LiveClickListener listener) {
        liveClickListener = listener;
        mFooterView.setOnLiveFunctionListener(liveClickListener);
        mFooterView.setOnSendChatListener(liveClickListener);
        mFooterView.setOnFullScreenListener(liveClickListener);
        mGiftView.setOnGiftItemListener(liveClickListener);
    }

    @Override
    public void pauseLive() {
        mHeaderView.refreshOnlineUsers();
    }

    @Override
    public void resumeLive() {
        mHeaderView.updateUserNum();
    }

    public void setHeaderCount(int count) {
        mHeaderView.onCountChanged(count);
    }

    @Override
    public boolean isEditing() {
        // A visible-state value of 1 closes the gift page and returns false. Any other state
        // returns true.
        if (mGiftView.getVisibleState() == 1) {
            hideGiftPage();
            return false;
        }
        return true;
    }

    @Override
    public void hideKeyboard() {
        mFooterView.startGameRound();
    }

    @Override
    public void scrollToBottom() {
        mFooterView.stopGameRound();
    }

    @Override
    public void showDeal(MessageDealBean bean) {
        mFooterView.onDealMessage(bean);
    }

    @Override
    public void showOtherBet(MessageOtherBetBean bean) {
        mFooterView.onOtherBetMessage(bean);
    }

    @Override
    public void showBankerInfo(MessageBankerInfoBean bean) {
        mFooterView.onBankerInfoMessage(bean);
    }

    public void hideEditor() {
        mFooterView.dismissOperateDialog();
    }

    @Override
    public boolean checkHeaderUser(LiveHeaderUserBean bean) {
        mHeaderView.addOnlineUser(bean);

        // Threshold defaults to 10. Any exception while reading or parsing the config value leaves
        // it at 10, and a value of 0 or below also means 10.
        int level = 10;
        try {
            level = Integer.valueOf(ConfigManager.getInstance().getValue("k27"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A uid of 0 is accepted without the level check and is not passed to the footer.
        if (bean.getUid() == 0) return true;
        // Example: a threshold of 5 rejects a user at level 3, and a user at level 7 is passed to
        // the footer.
        if (level > 0) {
            if (bean.getLevel() < level) return false;
        } else {
            if (bean.getLevel() < 10) return false;
        }
        mFooterView.setHeaderUser(bean);
        return true;
    }

    @Override
    public void setUserId(long id) {
        mHeaderView.removeOnlineUser(id);
    }

    public void onLiveBackground() {

    }

    @Override
    public void dismissPanels() {
        if (hidden) {
            // Cancelling the previous slide runs its end listener first. A pending GONE from
            // showSettings is then overridden by this set's onAnimationStart, and the old
            // listener's null is assigned before the new set is stored.
            if (headerFooterAnimator != null) headerFooterAnimator.cancel();
            headerFooterAnimator = new AnimatorSet();
            ObjectAnimator header = createSlideAnimator(mHeaderView, getWidth(), 0);
            ObjectAnimator footer = createSlideAnimator(mFooterView, getWidth(), 0);
            headerFooterAnimator.play(header).with(footer);
            headerFooterAnimator.addListener(new AnimationListeners.AnimatorEndListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mHeaderView.setVisibility(VISIBLE);
                    mFooterView.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    headerFooterAnimator = null;
                }
            });
            headerFooterAnimator.start();

            // restoreFromSmall clears smallVisible first, so this call only happens when panels
            // come back while small mode is still on.
            if (smallVisible) {
                liveClickListener.showPanel();
            }
            hidden = false;
        }
    }

    @Override
    public void showSettings() {
        if (!hidden) {
            // Cancelling an earlier slide-in leaves the views visible. This slide-out then sets
            // them GONE when it ends.
            if (headerFooterAnimator != null) headerFooterAnimator.cancel();
            headerFooterAnimator = new AnimatorSet();
            ObjectAnimator header = createSlideAnimator(mHeaderView, 0, getWidth());
            ObjectAnimator footer = createSlideAnimator(mFooterView, 0, getWidth());
            headerFooterAnimator.play(header).with(footer);
            headerFooterAnimator.addListener(new AnimationListeners.AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mHeaderView.setVisibility(GONE);
                    mFooterView.setVisibility(GONE);
                    headerFooterAnimator = null;
                }
            });
            headerFooterAnimator.start();
            hidden = true;
        }
    }

    private ObjectAnimator createSlideAnimator(View view, int begin, int end) {
        return ObjectAnimator.ofFloat(view, "translationX", begin, end);
    }

    public void releaseGiftViews() {
        mHeaderView.stopDisplays();
        mFooterView.clearRoom();
        mGiftGifView.clearGifts();
        // The queue is cleared before cancelling, so the banner's end listener finds nothing to
        // start.
        pendingNameAnims.clear();
        if (giftNameAnimator != null) giftNameAnimator.cancel();
    }

    @Override
    public void showRoomInfo(LiveRoomInfoBean info) {
        // Registers on every call; onDestroyView unregisters once.
        EventBus.getDefault().register(this);
        roomInfo = info;
        mHeaderView.setRoomInfo(info);
        mFooterView.setRoomInfo(info);
        mGiftView.setRoomInfo(info);
        mCloseView.setVisibility(VISIBLE);
        // 类型不为1时不显示礼物界面
        if (roomInfo.getType() != 1) {
            // For room types other than 1, the gift page is hidden and a stall on the animation
            // player opens a confirm dialog that closes gift animations automatically after a
            // 30-second countdown.
            mGiftView.setVisibility(GONE);
            // 礼物动画卡顿时提示关闭礼物动画，并倒计时自动关闭
            mGiftGifView.setOnPlayerTimeoutListener(() -> {
                countdownDialog = new ConfirmDialog.ConfirmDialogBuilder(getContext())
                        .setCancelable(true)
                        .setTitle(formatCountdownText(30))
                        .setMessage("检测到您的画面发生卡顿，是否隐藏礼物动画？")
                        .setPositiveButton("是", (dialog, which) -> disableGift())
                        .setNegativeButton("否", (dialog, which) -> dialog.dismiss());
                countdownDialog.create().show();
                // Dismissing the dialog by any route cancels the pending tick and nulls the
                // builder. startCountdown then stops at its null check.
                countdownDialog.getDialog().setOnDismissListener(dialog -> {
                    countdownTimer.cancelAll();
                    countdownDialog = null;
                });
                // Each tick updates the title and posts the next tick 1 s later. startCountdown(1)
                // posts startCountdown(0), which calls disableGift.
                startCountdown(30);
            });
        } else {
            mGiftGifView.setOnPlayerTimeoutListener(null);
        }
    }

    private void startCountdown(final long seconds) {
        if (seconds <= 0) {
            disableGift();
            return;
        }

        // No dialog means the user has closed it, so counting stops.
        if (countdownDialog == null) return;
        if (countdownTimer == null) {
            countdownTimer = DelayedTaskScheduler.create();
        }

        // 更新倒计时文字
        countdownDialog.setTitle(formatCountdownText(seconds));
        countdownTimer.post(() -> startCountdown(seconds - 1), 1000);
    }

    /**
     * Turns gift playback off, drops queued gifts and shows the openGift button, which reverses
     * all of this in onClick.
     */
    final void disableGift() {
        mGiftGifView.setEnabled(false);
        mGiftGifView.clearGifts();
        countdownDialog.dismiss();
        mOpenGift.setVisibility(View.VISIBLE);
    }

    final String formatCountdownText(long seconds) {
        return String.format(Locale.getDefault(), "将在%d秒后自动为您关闭！", seconds);
    }

    @Override
    public void release() {
        mHeaderView.updateHeader();
        mFooterView.refreshRoomState();
    }

    @Override
    public void showMessage(LiveMessageBean bean) {
        mFooterView.addMessage(bean);
    }

    @Override
    public void setEditMessage(String msg) {
        mFooterView.setEditMessage(msg);
    }

    public LiveRoomInfoBean getInfo() {
        return roomInfo;
    }

    @OnClick({R.id.small, R.id.close, R.id.openGift, R.id.ticket_lay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                liveClickListener.onBackClick();
                break;
            case R.id.small:
                liveClickListener.showPanel();
                break;
            case R.id.openGift:
                // Re-enables playback, resumes the player and drops the names queued while
                // playback was off.
                mGiftGifView.setEnabled(true);
                mGiftGifView.resumePlay();
                pendingNameAnims.clear();
                mOpenGift.setVisibility(View.GONE);
                break;
            case R.id.ticket_lay:
                mFooterView.checkGiftBalance();
                break;
        }
    }

    public void restoreFromSmall() {
        // The flag is cleared before dismissPanels so that it does not call showPanel.
        smallVisible = false;
        mSmallView.setVisibility(GONE);
        dismissPanels();
    }

    public void enterSmallMode() {
        // Set before showSettings hides the panels, so a later dismissPanels knows to call
        // showPanel.
        smallVisible = true;
        mSmallView.setVisibility(VISIBLE);
        showSettings();
    }

    public void pauseFooter() {
        mFooterView.hideEditPanel();
    }

    public void resetHeaderState() {
        mHeaderView.hideGoldBox();
    }

    public void setFooterState(int status) {
        mFooterView.showHeartPraise(status);
    }

    public void hideGiftPage() {
        mGiftView.hide();
        mFooterView.showChatPanel();
    }

    public void setFooterEnabled(boolean enabled) {
        mFooterView.setGameActive(enabled);
    }

    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        releaseGiftViews();
        mGiftGifView.release();
        // The dialog and the timer exist only after a stall has been reported, hence the null
        // checks.
        if (countdownDialog != null) {
            countdownDialog.dismiss();
        }
        if (countdownTimer != null) {
            countdownTimer.cancelAll();
        }
        // Persists the value loaded in initViews for the next time this view is created.
        LogUtil.putInt("musicLayoutDragTop", dragTop);
    }

    /**
     * Shows the flash state (roomInfo.isLightOn) on the operate menu.
     */
    public void updateLight() {
        mFooterView.updateLightImage();
    }

    public void refreshHeaderLayout() {
        mHeaderView.hideCareButton();
    }
}
