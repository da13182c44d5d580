/*
 * Bottom overlay of a live-room screen that inflates its own layout, binds child views and then
 * drives chat input, the chat list, the danmaku overlay, series gifts, heart animations, a
 * per-room mini game and the private-message badge. The host must call setRoomInfo before clicks,
 * sendChatMessage, refreshRoomState or checkGiftBalance run, because they read roomInfo without
 * null checks. Opening the edit bar slides the content up while the bottom bar shrinks to zero,
 * and closing restores the saved height. The rank dialog and the message dialog share the
 * currentDialog slot, so opening either one blocks the other until it is dismissed.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.ChatMessageBean;
import com.dalvotix.bufu.bean.http.params.MessageCountRequest;
import com.dalvotix.bufu.bean.http.results.MessageCountResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.LiveEventPoster;
import com.dalvotix.bufu.onlive.bean.ChatUserBean;
import com.dalvotix.bufu.onlive.bean.LiveDanmakuBean;
import com.dalvotix.bufu.onlive.bean.LiveGiftBean;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.json.MessageBankerInfoBean;
import com.dalvotix.bufu.onlive.bean.json.MessageDealBean;
import com.dalvotix.bufu.onlive.bean.json.MessageOtherBetBean;
import com.dalvotix.bufu.onlive.component.LinearBadgeLayout;
import com.dalvotix.bufu.onlive.component.LiveUserInView;
import com.dalvotix.bufu.onlive.component.chat.LiveChatView;
import com.dalvotix.bufu.onlive.component.danmaku.LiveDanmakuView;
import com.dalvotix.bufu.onlive.component.dialog.LiveMessageDialog;
import com.dalvotix.bufu.onlive.component.dialog.LiveOperatePopup;
import com.dalvotix.bufu.onlive.component.dialog.LiveRankDialog;
import com.dalvotix.bufu.onlive.component.gift.SeriesLeftGiftView;
import com.dalvotix.bufu.onlive.helper.LiveRoomApi;
import com.dalvotix.bufu.onlive.listener.DismissListener;
import com.dalvotix.bufu.onlive.listener.PanelListener;
import com.dalvotix.bufu.onlive.listener.PanelVisibilityListener;
import com.dalvotix.bufu.onlive.listener.ResultListener;
import com.dalvotix.bufu.onlive.listener.StartStopListener;
import com.dalvotix.bufu.space.activity.MyspaceRecharge;
import com.dalvotix.bufu.tools.AnimationListeners;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.HeartPraise;
import com.dalvotix.bufu.widget.ConfirmDialog;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OnLiveFooter extends RelativeLayout {
    /**
     * Dimming layer over the content; bindListeners makes a touch on it close the soft keyboard.
     */
    @BindView(R.id.shade)
    View mShadeView;

    @BindView(R.id.gift_img)
    ImageView mGiftView;
    @BindView(R.id.heartPraise)
    HeartPraise mHeartPraise;
    @BindView(R.id.series_gift_view)
    SeriesLeftGiftView mSeriesGiftView;
    @BindView(R.id.in_room_lay)
    LiveUserInView mUserInRoomView;
    @BindView(R.id.chat_danmu)
    LiveDanmakuView mBarrageView;

    @BindView(R.id.foot_bottom_lay)
    View mBottomLayout;
    @BindView(R.id.contentLay)
    View mContentLayout;
    @BindView(R.id.chat_list_views)
    LiveChatView mChatListView;

    @BindView(R.id.editLay)
    View mEditLayout;
    @BindView(R.id.editMsg)
    EditText mEditView;
    @BindView(R.id.switchBarrage)
    View mSwitchBarrageView;

    @BindView(R.id.sendMsg)
    View mSendView;

    @BindView(R.id.chat_edit_view)
    View mChatLayout;
    @BindView(R.id.chat_img)
    ImageView mMessageView;
    @BindView(R.id.btn_lay)
    LinearBadgeLayout mBadgeView;

    @BindView(R.id.operate_img)
    ImageView mOperateView;
    @BindView(R.id.full_screen)
    ImageView mFullScreen;

    @BindView(R.id.share_img)
    ImageView mShareView;

    //游戏相关
    @BindView(R.id.game_container)
    FrameLayout game_container;

    @BindView(R.id.iv_game)
    ImageView iv_game;

    /**
     * Edit-bar animation that is currently running. It is cancelled before a new one starts and
     * reset to null when it ends, so at most one runs at a time.
     */
    private AnimatorSet editAnimator;
    /**
     * Full height of the bottom bar, read on the first open of the edit panel. The open animation
     * shrinks the bar toward it, and hideEditPanel restores the bar to it.
     */
    private int bottomLayoutHeight;

    /**
     * 编辑栏打开或者关闭的回调
     */
    private StartStopListener editChangeListener;

    /**
     * 打开其他功能面板回调
     */
    private PanelListener functionListener;

    /**
     * 打开关闭全屏监听
     */
    private PanelVisibilityListener fullScreenListener;

    /**
     * 发送聊天消息监听
     */
    private ResultListener sendChatListener;

    /**
     * 打开礼物界面监听
     */
    private DismissListener openGiftListener;

    /**
     * Room state set by setRoomInfo. Many methods read it directly, so it must be set first.
     */
    private LiveRoomInfoBean roomInfo;

    /**
     * Created lazily by refreshRoomState when the room's game is 1, and released and cleared by
     * clearRoom.
     */
    GameNiuView gameNiuView;

    GameBeatMouseView gameBeatMouseView;

    /**
     * Non-null only while the operate popup is open; the popup's dismiss listener resets it.
     */
    PopupWindow operateMenu;
    /**
     * Shared slot for the rank or message dialog. While it is non-null, no new dialog of either
     * kind opens.
     */
    Dialog currentDialog;
    /**
     * True while the message dialog is open. It decides whether an incoming private message
     * reloads the dialog or raises the badge.
     */
    boolean chatDialogShown = false;
    /**
     * Guards showChatPanel and hideChatPanel so their animations run only when the state actually
     * changes. It starts true because the panel starts visible.
     */
    private boolean chatVisible = true;
    /**
     * Whether the game area is shown. It starts true; initGameVisibility clears it when the config
     * value is 0, and toggleGame flips it.
     */
    private boolean gameVisible = true;

    @BindView(R.id.view_200)
    View view_200;

    public OnLiveFooter(Context context) {
        this(context, null);
    }

    public OnLiveFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before ButterKnife binds, and bindListeners uses the bound
        // fields, so these three steps must stay in this order.
        inflate(context, R.layout.onlive_main_footer, this);
        bindViews();
        initGameVisibility();
        bindListeners();
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    /**
     * Registers this view on the default EventBus, which pairs with the unregister in
     * onDetachedFromWindow. When the config int is 0, the game button turns INVISIBLE (it keeps
     * its space) and the container and spacer are removed.
     */
    public void initGameVisibility() {
        EventBus.getDefault().register(this);
        int gameState = ConfigManager.getInstance().getInt("k68");
        if (gameState == 0) {
            iv_game.setVisibility(INVISIBLE);
            game_container.setVisibility(GONE);
            view_200.setVisibility(GONE);
            gameVisible = false;
        }
    }

    public void bindListeners() {
        //触摸遮罩时收起键盘
        mShadeView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideSoftKeyboard();
            }
            return false;
        });
        //键盘发送键直接发送消息
        mEditView.setOnEditorActionListener((textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendChatMessage();
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.iv_game,R.id.share_img, R.id.chat_edit_view, R.id.operate_img, R.id.full_screen, R.id.chat_img, R.id.gift_img, R.id.switchBarrage, R.id.sendMsg})
    public void onClick(View view) {
        // Single handler for every bound button. Chat, private messages and gifts are gated by
        // UserUtils.checkLogin.
        switch (view.getId()) {
            //控制游戏
            case R.id.iv_game:
                toggleGame();
                break;
            case R.id.share_img:
                // Posts a share event through LiveEventPoster rather than opening a share UI here.
                LiveEventPoster.postLiveShare(0);
                break;
            case R.id.operate_img: {
                showOperateMenu();
                break;
            }
            case R.id.full_screen: {
                if (fullScreenListener != null) {
                    fullScreenListener.hidePanel();
                }
                break;
            }
            case R.id.chat_edit_view: {
                if (UserUtils.checkLogin(getContext())) {
                    showEditPanel();
                }
                break;
            }
            case R.id.chat_img:
                if (UserUtils.checkLogin(getContext())) {
                    openChatDialog();
                }
                break;
            case R.id.gift_img:
                if (UserUtils.checkLogin(getContext())) {
                    // Gifts are offered only in rooms of type 1; in other rooms the click returns
                    // without any effect.
                    if (roomInfo.getType() != 1) {
                        return;
                    }
                    if (openGiftListener != null) {
                        openGiftListener.onDismiss();
                        // The chat panel is hidden only when a gift listener is set, so without a
                        // listener nothing changes.
                        hideChatPanel();
                    }
                }
                break;
            case R.id.switchBarrage:
                setBarrageMode(!mSwitchBarrageView.isSelected());
                break;
            case R.id.sendMsg:
                sendChatMessage();
                break;
        }
    }

    /**
     * 游戏开关事件
     */
    private void toggleGame() {

        // Flips gameVisible, swaps the button icon and shows or hides both the container and the
        // view_200 spacer. The bull game's sound follows the new state.
        if (gameVisible) {
            iv_game.setImageResource(R.drawable.niuniu_show);
            game_container.setVisibility(GONE);
            view_200.setVisibility(GONE);
            gameVisible = false;

        } else {
            iv_game.setImageResource(R.drawable.niuniu_hide);
            game_container.setVisibility(VISIBLE);
            view_200.setVisibility(VISIBLE);
            gameVisible = true;
        }

        if(gameNiuView != null){
            gameNiuView.setSoundEnabled(gameVisible);
        }
    }

    /**
     * Checks run in order: muted user, a send already in flight, then empty text. The input is
     * cleared before the request; on failure the text is put back so the user can retry. For
     * example, "hi" sent with barrage selected calls sendBarrage(roomId, "hi", userId, 1, ...),
     * and on success the listener gets onSendMessage(true, "hi").
     */
    final void sendChatMessage() {
        if (roomInfo.isGag()) {
            ToastUtils.show("您已经被禁言");
            return;
        }
        final String message = mEditView.getText().toString();
        // The activated state of the EditText serves as the in-flight lock. It is set before the
        // request and cleared in both callbacks.
        if (mEditView.isActivated()) {
            ToastUtils.show("发送消息中，请稍候！");
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        mEditView.setActivated(true);
        mEditView.setText("");
        // The barrage mode is captured now, because the user may toggle the switch before the
        // response arrives.
        final boolean barrage = mSwitchBarrageView.isSelected();

        // The fourth argument is 1 for a barrage message and 0 for a plain chat message.
        LiveRoomApi.sendBarrage(roomInfo.getRoomId(), message, roomInfo.getUserBean().getId(), barrage ? 1 : 0, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object response) {
                // The result carries no data that is used; success only notifies the listener and
                // releases the lock.
                onSendResult((NullResult) response);
            }

            public void onSendResult(NullResult result) {
                if (sendChatListener != null) {
                    sendChatListener.onSendMessage(barrage, message);
                }
                mEditView.setActivated(false);
            }

            @Override
            public void onError(int code, String msg) {
                //余额不足
                if (code == 2) {
                    showRechargeDialog();
                } else {
                    ToastUtils.show(msg);
                }
                mEditView.setActivated(false);
                mEditView.setText(message);
            }
        }, getContext());
    }

    /**
     * Does nothing if the switch already shows the requested mode. Barrage limits input to 20
     * characters and plain chat to 40. LengthFilter does not trim existing text, so a 35-character
     * draft is cut here to its first 20 characters with the cursor at the end. Switching back to
     * plain chat does not restore the cut characters.
     */
    private void setBarrageMode(boolean barrage) {
        if (mSwitchBarrageView.isSelected() != barrage) {
            mSwitchBarrageView.setSelected(barrage);
            if (barrage) {
                mEditView.setHint("10不服币/每条");
                mEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                String msg = mEditView.getText().toString();
                if (msg.length() > 20) {
                    mEditView.setText(msg.substring(0, 20));
                    mEditView.setSelection(mEditView.length());
                }
            } else {
                mEditView.setHint("在这里说点什么吧");
                mEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
            }
        }
    }

    /**
     * Changes the bull game's sound only while the game area is shown and a bull game view exists.
     */
    public void setGameActive(boolean activate) {
        if (gameVisible) {
            if (gameNiuView != null) {
                gameNiuView.setSoundEnabled(activate);
            }
        }
    }

    /**
     * Passes the room to every child view that needs it. The full-screen button appears only when
     * the room has a non-empty pgcId.
     */
    public void setRoomInfo(LiveRoomInfoBean info) {
        roomInfo = info;
        mSeriesGiftView.updateRoomInfo(info);
        mChatListView.setRoomInfo(info);
        mUserInRoomView.setRoomInfo(info);
        mBarrageView.setRoomInfo(info);

        if (!TextUtils.isEmpty(info.getPgcId())) {
            mFullScreen.setVisibility(VISIBLE);
        } else {
            mFullScreen.setVisibility(GONE);
        }
    }

    /**
     * Rooms of type 1 show the gift button and chat input and hide the operate button; all other
     * types show the reverse. Game handling is skipped when the config int is 0. Each game view is
     * created at most once and replaces whatever the container held, so the container holds a
     * single game view.
     */
    public void refreshRoomState() {
        if (roomInfo.getType() == 1) {
            mGiftView.setVisibility(VISIBLE);
            mChatLayout.setVisibility(VISIBLE);
            mOperateView.setVisibility(GONE);
        } else {
            mGiftView.setVisibility(INVISIBLE);
            mChatLayout.setVisibility(GONE);
            mOperateView.setVisibility(VISIBLE);
        }
        mChatListView.loadSystemMessages();
        refreshMessageBadge();

        // Only a bull view that existed before this call is asked for its status, so one created
        // further down is not queried until the next refresh.
        if (gameNiuView != null) {
            gameNiuView.getGameStatus();
        }

        int gameState = ConfigManager.getInstance().getInt("k68");
        if (gameState != 0) {
            // Hides the game UI but leaves gameVisible as it was, so toggleGame and the chat panel
            // methods can show the container again.
            if (roomInfo.getGame() == 0) {
                game_container.setVisibility(GONE);
                view_200.setVisibility(GONE);
                iv_game.setVisibility(INVISIBLE);
            } else if (roomInfo.getGame() == 1) {//游戏 0=未开游戏 1=斗牛 2 打地鼠
                if (gameNiuView == null) {
                    gameNiuView = new GameNiuView(getContext());
                    game_container.removeAllViews();
                    game_container.addView(gameNiuView);

                    gameNiuView.setRoomInfo(roomInfo);
                }
            } else if (roomInfo.getGame() == 2) {
                if (gameBeatMouseView == null) {
                    gameBeatMouseView = new GameBeatMouseView(getContext());
                    game_container.removeAllViews();
                    game_container.addView(gameBeatMouseView);

                    gameBeatMouseView.setRoomInfo(roomInfo);
                }
            }
        }
    }

    /**
     * Resets every child view for a room switch. The bull view releases its resources before it is
     * dropped; the mouse view is only dropped. The container is emptied so the next
     * refreshRoomState builds fresh game views.
     */
    public void clearRoom() {
        mChatListView.clearMessages();
        mSeriesGiftView.clearGifts();
        mUserInRoomView.reset();
        mHeartPraise.cancelAll();
        mBarrageView.clearDanmakus();
        if (gameNiuView != null) {
            gameNiuView.releaseResources();
            gameNiuView = null;
        }
        gameBeatMouseView = null;
        game_container.removeAllViews();
    }

    /**
     * 打开消息编辑栏
     */
    private void showEditPanel() {
        //是否为显示状态
        if (mEditLayout.getVisibility() == VISIBLE) {
            return;
        }

        if (editChangeListener != null) {
            editChangeListener.onStart();
        }

        // A still-running hide animation is cancelled first, so two translation animations never
        // fight over mContentLayout.
        if (editAnimator != null) {
            editAnimator.cancel();
        }

        editAnimator = new AnimatorSet();

        ObjectAnimator contentAnim;
        // The content moves up by the edit bar's height while the bottom bar shrinks at the same
        // time, keeping the chat list above the input.
        contentAnim = ObjectAnimator.ofFloat(mContentLayout, "translationY",
               0, -mEditLayout.getHeight());
        ValueAnimator bottomAnim;
        // The height is cached only once, so a later open never records a value the animation
        // itself has already reduced.
        if (bottomLayoutHeight <= 0) {
            bottomLayoutHeight = mBottomLayout.getHeight();
        }
        bottomAnim = new ValueAnimator();
        bottomAnim.setObjectValues(bottomLayoutHeight, 0);
        // Linear interpolation over ints. For example, start 120, end 0 and fraction 0.25 give 120
        // - 120 * 0.25 = 90.
        bottomAnim.setEvaluator(new TypeEvaluator<Integer>() {
             @Override
            public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
                return (int) (startValue - (startValue - endValue)
                        * fraction);
            }
        });
        bottomAnim.addUpdateListener(animation -> {
            // The cast requires mBottomLayout to sit directly in a LinearLayout; any other parent
            // throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBottomLayout.getLayoutParams();
            params.height = (Integer) animation.getAnimatedValue();
            mBottomLayout.setLayoutParams(params);
        });
        // Android calls onAnimationEnd after a cancel as well, so the reference is cleared either
        // way.
        editAnimator.addListener(new AnimationListeners.AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                editAnimator = null;
            }
        });
        editAnimator.playTogether(contentAnim, bottomAnim);
        editAnimator.start();

        // The bottom bar becomes INVISIBLE rather than GONE, so it keeps taking space while its
        // height animates down. The game area hides only if it was shown.
        mEditLayout.setVisibility(View.VISIBLE);
        mBottomLayout.setVisibility(View.INVISIBLE);
        if(gameVisible){
            game_container.setVisibility(INVISIBLE);
        }

        // showSoftInput with SHOW_IMPLICIT acts on the focused view, so focus must be requested
        // first.
        getFocus();
        showSoftKeyboard();
    }

    /**
     * Returns early unless the edit bar is visible. Unlike opening, the bottom bar snaps back to
     * its saved height with no animation, and only the content slides back down. Barrage mode is
     * reset so the next open starts as plain chat with the 40-character limit.
     */
    public void hideEditPanel() {
        //是否为已经隐藏状态
        if (mEditLayout.getVisibility() == GONE || mEditLayout.getVisibility() == INVISIBLE) {
            return;
        }

        if (editChangeListener != null) {
            editChangeListener.onStop();
        }

        hideSoftKeyboard();
        mEditLayout.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBottomLayout.getLayoutParams();
        params.height = bottomLayoutHeight;
        mBottomLayout.setLayoutParams(params);
        mBottomLayout.setVisibility(View.VISIBLE);
        if(gameVisible){
            game_container.setVisibility(VISIBLE);
        }

        setBarrageMode(false);

        if (editAnimator != null) {
            editAnimator.cancel();
        }

        editAnimator = new AnimatorSet();

        ObjectAnimator contentAnim;
        contentAnim = ObjectAnimator.ofFloat(mContentLayout, "translationY",
                -mEditLayout.getHeight(), 0);
        editAnimator.addListener(new AnimationListeners.AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                editAnimator = null;
            }
        });
        editAnimator.playTogether(contentAnim);
        editAnimator.start();
    }

    /**
     * Makes the input focusable in touch mode as well, so requestFocus succeeds on a touch screen.
     */
    public void getFocus() {
        mEditView.setFocusable(true);
        mEditView.setFocusableInTouchMode(true);
        mEditView.requestFocus();
    }

    private void showSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mEditView, InputMethodManager.SHOW_IMPLICIT);
    }

    final void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditView.getWindowToken(), 0); //强制隐藏键盘
    }

    public void showSeriesGift(LiveGiftBean giftInfo) {
        mSeriesGiftView.addGift(giftInfo);
    }

    /**
     * resumeAll, resumeChatAndGame, restoreChatPanel and restoreChatList all end in showChatPanel,
     * which does nothing if the panel is already visible.
     */
    public void resumeAll() {
        restoreChatPanel();
        restoreChatList();
        showChatPanel();
    }

    public void resumeChatAndGame() {
        restoreChatPanel();
        restoreChatList();
    }

    /**
     * Opens the rank dialog or a toast, depending on the room owner's money.
     */
    public void checkGiftBalance() {
        showGiftCheck(roomInfo);
    }

    public void restoreChatPanel() {
        showChatPanel();
    }

    public void restoreChatList() {
        showChatPanel();
    }

    /**
     * Shows the chat list and the bottom bar again, and the game container plus spacer when the
     * game is enabled.
     */
    public void showChatPanel() {
        if (!chatVisible) {
            mChatListView.setVisibility(View.VISIBLE);
            if(gameVisible){
                game_container.setVisibility(VISIBLE);
                view_200.setVisibility(VISIBLE);
            }
            AnimationListeners.animateIn(mBottomLayout);
            chatVisible = true;
        }
    }

    /**
     * Hides the chat list and the game container, but sets the view_200 spacer VISIBLE, so it
     * keeps its space while the bottom bar animates out.
     */
    public void hideChatPanel() {
        if (chatVisible) {
            mChatListView.setVisibility(View.INVISIBLE);
            if(gameVisible){
                game_container.setVisibility(View.INVISIBLE);
                view_200.setVisibility(View.VISIBLE);
            }
            AnimationListeners.animateOut(mBottomLayout);
            chatVisible = false;
        }
    }

    /**
     * Every message goes into the chat list; danmaku messages are also sent to the overlay as a
     * sender and text pair.
     */
    public void addMessage(LiveMessageBean msg) {
        mChatListView.addMessage(msg);
        if (msg.isDanmaku()) {//显示弹幕直播弹幕
            mBarrageView.addDanmaku(new LiveDanmakuBean(msg.getUserInfo(), msg.getMsg()));
        }
    }

    public void setEditMessage(String msg) {
        mEditView.setText(msg);
    }

    public void showHeartPraise(int count) {
        mHeartPraise.enqueue(count);
    }

    public void stopHeartPraise() {
        mHeartPraise.cancelAll();
    }

    public void setHeaderUser(LiveHeaderUserBean userInfo) {
        mUserInRoomView.addUser(userInfo);
    }

    /**
     * Refreshes the light icon of the operate menu after the flash state changed.
     */
    public void updateLightImage() {
        // Has an effect only while the operate popup is open.
        if (operateMenu != null && operateMenu instanceof LiveOperatePopup) {
            ((LiveOperatePopup) operateMenu).updateLightImage();
        }
    }

    public void dismissOperateDialog() {
        if (operateMenu != null && operateMenu instanceof LiveOperatePopup) {
            ((LiveOperatePopup) operateMenu).dismiss();
        }
    }

    /**
     * Both round methods act only when a bull game view exists; otherwise the event is ignored.
     */
    public void startGameRound() {
        if (gameNiuView != null) {
            gameNiuView.resetRound(5);
        }
    }

    public void stopGameRound() {
        if (gameNiuView != null) {
            gameNiuView.startBetting(15);
        }
    }

    /**
     * Game events from the room are forwarded only to the bull game view; the mouse game never
     * receives them.
     */
    public void onDealMessage(MessageDealBean dealInfo) {
        if (gameNiuView != null) {
            gameNiuView.showDeal(dealInfo);
        }
    }

    public void onOtherBetMessage(MessageOtherBetBean betInfo) {
        if (gameNiuView != null) {
            gameNiuView.showOtherBets(betInfo);
        }
    }

    public void onBankerInfoMessage(MessageBankerInfoBean bankerInfo) {
        if (gameNiuView != null) {
            gameNiuView.showBanker(bankerInfo);
        }
    }

    /**
     * The listener is passed to the operate popup when it is created, so changing it later does
     * not affect a popup that is already open.
     */
    public void setOnLiveFunctionListener(PanelListener listener) {
        functionListener = listener;
    }

    public void setOnEditChangeListener(StartStopListener listener) {
        editChangeListener = listener;
    }

    public void setOnSendChatListener(ResultListener listener) {
        sendChatListener = listener;
    }

    public void setOnOpenGiftPageListener(DismissListener listener) {
        openGiftListener = listener;
    }

    public void setOnFullScreenListener(PanelVisibilityListener listener) {
        fullScreenListener = listener;
    }

    /**
     * Opens at most one popup at a time. It is placed from the operate button's screen position:
     * the x offset is the negated dip2px(-37), and the y offset is the button's top minus 200,
     * minus twice the popup height, plus dip2px(-37).
     */
    private void showOperateMenu() {
        if (operateMenu == null) {
            operateMenu = new LiveOperatePopup(getContext(), roomInfo, functionListener);
            final int[] location = new int[2];
            mOperateView.getLocationOnScreen(location);

            operateMenu.setOnDismissListener(() -> operateMenu = null);
            operateMenu.showAtLocation(mOperateView, 0, -DensityUtils.dip2px(getContext(), -37.0F), location[1] - 200 - operateMenu.getHeight() - operateMenu.getHeight() + DensityUtils.dip2px(getContext(), -37.0F));
        }
    }

    /**
     * When the owner's money is 0 or less, it shows a toast for room types 0 and 1, and nothing
     * for other types. Otherwise it opens the rank dialog for the owner, unless another dialog
     * already holds the slot.
     */
    private void showGiftCheck(LiveRoomInfoBean roomInfo) {
        if (roomInfo.getUserBean().getMoney() <= 0) {
            if (roomInfo.getType() == 0) {
                ToastUtils.show("你还没有收到礼物哦！");
            } else if (roomInfo.getType() == 1) {
                ToastUtils.show("TA还没有收到礼物哦！");
            }
        } else {
            if (currentDialog == null) {
                LiveRankDialog dialog = new LiveRankDialog(getContext(), roomInfo.getUserBean().getId());
                dialog.setOnDismissListener(dialogInterface -> currentDialog = null);
                dialog.show();
                currentDialog = dialog;
            }
        }
    }

    private void openChatDialog() {
        showChatDialog(null);
    }

    /**
     * Does nothing while another dialog is open, even when a private-message event asks for a
     * user. Otherwise it clears badge slot 3, opens the message dialog and, if given, selects the
     * opponent after show. Dismissing it hides the keyboard, refetches the badge count and frees
     * the dialog slot.
     */
    private void showChatDialog(ChatUserBean opponent) {
        if (currentDialog == null) {
            mBadgeView.setBadgeCount(0, 3);

            LiveMessageDialog dialog = new LiveMessageDialog(getContext());
            dialog.setOnDismissListener(dialogInterface -> {
                hideSoftKeyboard();
                refreshMessageBadge();
                chatDialogShown = false;
                currentDialog = null;
            });
            dialog.show();
            chatDialogShown = true;

            if (opponent != null) {
                dialog.setUser(opponent);
            }
            currentDialog = dialog;
        }
    }

    /**
     * Guests make no request. On the first run there is no stored "sysMsgTime", so the current
     * time is saved and used as the query time. The badge is updated only for a non-zero count, so
     * a zero result leaves the shown count unchanged.
     */
    public void refreshMessageBadge() {
        //如是游客，则不访问网络
        if (!UserUtils.isLogin()) {
            return;
        }
        String lastUpdate = LogUtil.getString("sysMsgTime", null);
        if (lastUpdate == null || TextUtils.isEmpty(lastUpdate)) {
            lastUpdate = DateUtils.getCurrentTime();
            LogUtil.putString("sysMsgTime", DateUtils.getCurrentTime());
        }

        MessageCountRequest request = new MessageCountRequest(UserUtils.getUserId(), lastUpdate);
        ObjectRequest<MessageCountResult> messageRequest = new ObjectRequest<MessageCountResult>(request, MessageCountResult.class,
                new OnRequestListener<MessageCountResult>() {
                    @Override
                    public void onRequestSuccess(MessageCountResult messageResult) {
                        onCountResult(messageResult);
                    }

                    public void onCountResult(MessageCountResult messageResult) {
                        if (messageResult.getBody() != null && messageResult.getBody().getNum() != 0) {
                            mBadgeView.setBadgeCount(messageResult.getBody().getNum(), 3);
                        }
                    }

                }, getContext());
        VolleyClient.getInstance().addRequest(messageRequest);
    }

    /**
     * EventBus subscriber for "message_find" that opens the message dialog on the given user.
     */
    @Subscriber(tag = "message_find")
    private void receiveFindMessage(final ChatUserBean bean) {
        showChatDialog(bean);
        Logger.log("EventBus", "接收私信用户成功 bean = " + bean.toString());
    }

    @Subscriber(tag = "chatMessageReceiver")
    private void receiveSendImage(final ChatMessageBean bean) {
        // While the message dialog is open, its chat reloads. Otherwise badge slot 3 is set to the
        // count read from slot 1 plus one.
        if (chatDialogShown) {
            if (currentDialog != null && currentDialog instanceof LiveMessageDialog) {
                ((LiveMessageDialog) currentDialog).loadChat();
            }
        } else {
            mBadgeView.setBadgeCount(mBadgeView.getBadgeCount(1) + 1, 3);
        }
        Logger.log("EventBus", "接收添加私信成功");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register call in initGameVisibility, so the bus no longer delivers events
        // to a detached view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shown when sending fails with code 2. The positive button starts MyspaceRecharge and closes
     * the dialog; the negative button only closes it.
     */
    private void showRechargeDialog() {
        ConfirmDialog.ConfirmDialogBuilder builder =
                new ConfirmDialog.ConfirmDialogBuilder(getContext()).setMessage("当前余额不足，充值才能继续送礼，是否去充值？")
                        .setPositiveButton("去充值", (dialogInterface, which) -> {
                            Intent intent = new Intent(getContext(), MyspaceRecharge.class);
                            getContext().startActivity(intent);
                            dialogInterface.dismiss();
                        }).setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss());
        ConfirmDialog dialog = builder.create();
        dialog.show();
    }
}
