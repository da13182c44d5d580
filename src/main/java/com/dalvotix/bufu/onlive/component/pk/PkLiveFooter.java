/*
 * Builds the footer of a two-sided PK live room: an energy progress bar for each side, chat and
 * share buttons, a private-message badge and the online user count. setRoomInfo must be called
 * before refreshUi. refreshUi inflates the progress area from its ViewStub on the first call, and
 * the progress, energy and slide methods all read both the room info and that area. Each bar shows
 * its side's energy minus the thresholds it has already lit, against the next threshold as its
 * maximum. Clicks open the edit panel, popups and dialogs, and chat is sent through
 * LiveRoomRequests. EventBus events, registered in the constructor and unregistered on detach,
 * update the badge and open the chat dialog.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.ChatMessageBean;
import com.dalvotix.bufu.bean.http.bean.JoinLiveUserInfoBean;
import com.dalvotix.bufu.bean.http.params.MessageCountRequest;
import com.dalvotix.bufu.bean.http.results.LiveUserHeaderResult;
import com.dalvotix.bufu.bean.http.results.MessageCountResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.listener.CountCallback;
import com.dalvotix.bufu.onlive.listener.EnterLeaveCallback;
import com.dalvotix.bufu.onlive.listener.HostCallback;
import com.dalvotix.bufu.onlive.listener.ResultCallback;
import com.dalvotix.bufu.onlive.listener.ToggleCallback;
import com.dalvotix.bufu.onlive.bean.ChatUserBean;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.component.LinearBadgeLayout;
import com.dalvotix.bufu.onlive.component.dialog.LiveChatDialog;
import com.dalvotix.bufu.onlive.component.dialog.LiveMoreMenuPopup;
import com.dalvotix.bufu.onlive.component.dialog.PkUserListDialog;
import com.dalvotix.bufu.onlive.component.dialog.SharePopup;
import com.dalvotix.bufu.onlive.helper.LiveRoomRequests;
import com.dalvotix.bufu.onlive.helper.LiveUserMapper;
import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.UserInfoHolder;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.HeartPraise;
import com.tencent.av.sdk.AVVideoCtrl;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PkLiveFooter extends RelativeLayout {
    /**
     * Holds the views inflated from the progress ViewStub. refreshUi creates it only while
     * officialView is null, which matters because a ViewStub can be inflated just once.
     */
    public static class OfficialView {
        @BindView(R.id.left_gift)
        View mLeftGiftView;
        @BindView(R.id.left_progress)
        LiveOfficialProgressBar mLeftProgressView;
        @BindView(R.id.left_bubble)
        BubbleView mLeftBubbleView;
        @BindView(R.id.left_text)
        TextView mLeftTextView;

        @BindView(R.id.right_gift)
        View mRightGiftView;
        @BindView(R.id.right_progress)
        LiveOfficialProgressBar mRightProgressView;
        @BindView(R.id.right_bubble)
        BubbleView mRightBubbleView;
        @BindView(R.id.right_text)
        TextView mRightTextView;

        public OfficialView(ViewStub officialProgressView, LiveRoomInfoBean roomInfo) {
            View view = officialProgressView.inflate();
            ButterKnife.bind(this, view);
            // Gift buttons are hidden for every room type except 3, but INVISIBLE keeps their
            // space in the layout. openLeftGiftPage and openRightGiftPage also return early for
            // those types.
            if (roomInfo.getType() != 3) {
                mLeftGiftView.setVisibility(INVISIBLE);
                mRightGiftView.setVisibility(INVISIBLE);
            }
            mLeftBubbleView.start();
            mRightBubbleView.start();
            bindProgressText(mLeftProgressView, mLeftTextView);
            bindProgressText(mRightProgressView, mRightTextView);
        }

        private void bindProgressText(LiveOfficialProgressBar view, final TextView textView) {
            // Moves the text along with the progress, keeping it inside the bar
            view.setOnProgressChangeListener(progress -> {
                // Before layout the bar height is 0, so updates are skipped, including the text.
                // Example: barHeight 200, max 100, progress 30 gives offset 30*200/100 = 60.
                // Multiplying before dividing keeps small values from truncating to 0.
                int barHeight = view.getHeight();
                if (barHeight > 0) {
                    int textHeight = textView.getHeight();
                    int offset = progress * barHeight / view.getMax();
                    // The negative translation lifts the text upward. Example: textHeight 20 and
                    // progress 95 give offset 190. Because 190+20 >= 200, the offset is clamped to
                    // 180 so the text stays inside the bar.
                    textView.setTranslationY(-(offset + textHeight >= barHeight ? barHeight - textHeight : offset));
                    textView.setText(String.valueOf(progress));
                }
            });
        }
    }

    @BindView(R.id.user_num)
    TextView mUserNumView;
    @BindView(R.id.left_chat)
    View mChatLeftView;
    @BindView(R.id.right_chat)
    View mChatRightView;
    @BindView(R.id.share)
    View mShareView;
    @BindView(R.id.msg_lay)
    LinearBadgeLayout mMessageBadgeView;

    @BindView(R.id.shade)
    View mShadeView;
    @BindView(R.id.editLay)
    View mEditLayout;
    @BindView(R.id.sendMsg)
    View mSendView;
    @BindView(R.id.editMsg)
    EditText mEditView;

    @BindView(R.id.official_progress)
    ViewStub mOfficialProgressView;
    @BindView(R.id.pk_bottom_lay)
    RelativeLayout mBottomLayout;
    @BindView(R.id.heartPraise_left)
    HeartPraise mHeartPraiseLeft;
    @BindView(R.id.heartPraise_right)
    HeartPraise mHeartPraiseRight;

    /**
     * Optional callbacks set through the setOn... methods; the code checks each for null before
     * use except liveFunctionListener.
     */
    private EnterLeaveCallback editChangeListener;
    private ResultCallback sendChatListener;
    HostCallback liveFunctionListener;
    private CountCallback giftPageListener;
    private ToggleCallback audioChangeListener;
    /**
     * Only one popup, either the beauty menu or the share menu, is shown at a time. Each clears
     * this field when dismissed, so a non-null value blocks opening the other.
     */
    PopupWindow popupWindow;
    /**
     * Set while a LiveChatDialog is showing and cleared by its dismiss listener. showChatDialog
     * uses it to open only one dialog.
     */
    Dialog chatDialog;
    /**
     * Tracks whether the bottom layout and gift buttons are slid up. showBottomLayout and
     * hideBottomLayout check it so each slide animation runs only on a real change.
     */
    private boolean bottomShown = true;
    /**
     * 0 means the left user and 1 means the PK user. showEditPanel sets it, and sendMessage reads
     * it to pick the recipient id and pass it to sendChatListener.
     */
    private int chatTarget = 0;
    private OfficialView officialView;
    private LiveRoomInfoBean roomInfo;
    /**
     * This one list is handed to PkUserListDialog and refilled in place by refreshOnlineUsers, so
     * an open dialog shows new contents after refreshAdapter.
     */
    private List<LiveHeaderUserBean> headerUsers;
    /**
     * Alpha fades of the user count during the online-user dialog. Each one cancels the other
     * before it starts.
     */
    Animator numHideAnimator;
    Animator numShowAnimator;
    PkUserListDialog onlineUsersDialog;

    public PkLiveFooter(Context context) {
        this(context, null);
    }

    public PkLiveFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before ButterKnife binds fields, and the binding must come
     * before setListeners, which uses mShadeView and mEditView. EventBus registration happens here
     * and is undone in onDetachedFromWindow.
     */
    public PkLiveFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.live_pk_footer, this);
        bindViews();
        registerEventBus();
        setListeners();
    }

    private void bindViews() {
        ButterKnife.bind(this);
        // The list is created once and never reassigned, which is what lets dialogs keep a shared
        // reference to it.
        headerUsers = new ArrayList<>();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void setListeners() {
        // Touching the shade behind the edit panel hides the keyboard. Returning false lets the
        // touch continue to other handlers.
        mShadeView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideSoftKeyboard();
            }
            return false;
        });
        // The keyboard's send action sends the message. Returning true consumes the action so the
        // keyboard does not handle it again.
        mEditView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage();
                return true;
            }
            return false;
        });
    }

    /**
     * Must be called before refreshUi and before any progress, energy or click handling, since all
     * of them read roomInfo.
     */
    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void refreshUi() {
        if (officialView == null) {
            officialView = new OfficialView(mOfficialProgressView, roomInfo);
        }
        // Click listeners are set again on every call, replacing the earlier ones, while the
        // OfficialView itself is created only once.
        officialView.mLeftGiftView.setOnClickListener(v -> openLeftGiftPage());
        officialView.mRightGiftView.setOnClickListener(v -> openRightGiftPage());
        // Bar maximums are set without animation first, and then the energies with firstInRoom
        // true, so the initial progress may be lower than what the bar showed before.
        refreshProgress(false);
        setLeftEnergy(roomInfo.getUserBean().getEnergy(), true);
        setRightEnergy(roomInfo.getPkUserBean().getEnergy(), true);

        // Type 2 turns the share button into an audio toggle that starts selected, matching the
        // toggle in onClick. Types 0 and 1 hide the right chat button and use the left one to open
        // the beauty menu.
        if (roomInfo.getType() == 2) {
            mShareView.setBackgroundResource(R.drawable.live_audio_btn_selector);
            mShareView.setSelected(true);
        } else if (roomInfo.getType() == 0
                || roomInfo.getType() == 1) {
            mChatRightView.setVisibility(GONE);
            mChatLeftView.setBackgroundResource(R.drawable.host_funcation_icon);
        }
        updateUserCount();
        refreshMessageBadge();
        refreshOnlineUsers();
    }

    /**
     * Reports side 0 to giftPageListener only for a logged-in user in a type 3 room, then slides
     * the bottom bar away.
     */
    void openLeftGiftPage() {
        if (!UserInfoHolder.checkLoggedInWithToast(getContext())) {
            return;
        }

        if (roomInfo.getType() != 3) {
            return;
        }

        if (giftPageListener != null) {
            giftPageListener.onCountChanged(0);
            hideBottomLayout();
        }
    }

    void openRightGiftPage() {
        // The opponent must be online. This is checked before login, so the waiting toast appears
        // even for users who are not logged in.
        if (!roomInfo.isDefierOnline()) {
            ToastHelper.showShort("亲，请耐心等待主播到来哦！");
            return;
        }

        if (!UserInfoHolder.checkLoggedInWithToast(getContext())) {
            return;
        }

        if (roomInfo.getType() != 3) {
            return;
        }

        if (giftPageListener != null) {
            giftPageListener.onCountChanged(1);
            hideBottomLayout();
        }
    }

    public void refreshProgress(boolean firstInView) {
        refreshLeftProgress(firstInView);
        refreshRightProgress(firstInView);
    }

    /**
     * The bar maximum is the moneyMax entry for the next threshold, with the index capped at 4.
     * Example: lightenCount 6 uses moneyMax[4]. When moneyMax is null, the maximum is left
     * unchanged. The flag is passed to setMaxAnimated as its animate argument.
     */
    public void refreshLeftProgress(boolean animate) {
        final int MAX_LIGHTEN_COUNT = 4;
        if (roomInfo.getMoneyMax() != null) {
            int index = roomInfo.getUserBean().getLightenCount();
            if (index > MAX_LIGHTEN_COUNT) {
                index = MAX_LIGHTEN_COUNT;
            }
            officialView.mLeftProgressView.setMaxAnimated(animate, roomInfo.getMoneyMax()[index]);
        }
    }

    /**
     * Same as the left side but driven by the PK user's lighten count. refreshProgress passes its
     * firstInView flag through as the animate argument.
     */
    public void refreshRightProgress(boolean firstInView) {
        final int MAX_LIGHTEN_COUNT = 4;
        if (roomInfo.getMoneyMax() != null) {
            int index = roomInfo.getPkUserBean().getLightenCount();
            if (index > MAX_LIGHTEN_COUNT) {
                index = MAX_LIGHTEN_COUNT;
            }
            officialView.mRightProgressView.setMaxAnimated(firstInView, roomInfo.getMoneyMax()[index]);
        }
    }

    public void resetHeartPraise() {
        mHeartPraiseLeft.cancelAll();
        mHeartPraiseRight.cancelAll();
    }

    /**
     * One handler serves all six buttons. Share and left chat change behaviour by room type in the
     * same way refreshUi restyled them, and the chat actions first require login.
     */
    @OnClick({R.id.left_chat, R.id.right_chat, R.id.msg_lay, R.id.share, R.id.user_num, R.id.sendMsg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share: {
                if (roomInfo.getType() == 2) {
                    // In audio rooms the button's selected state is flipped, and the new state is
                    // what audioChangeListener receives.
                    v.setSelected(!v.isSelected());
                    if (audioChangeListener != null) {
                        audioChangeListener.onToggle(v.isSelected());
                    }
                } else {
                    showShareMenu(mShareView);
                }
                break;
            }
            case R.id.left_chat: {
                if (roomInfo.getType() == 0
                        || roomInfo.getType() == 1) {
                    showBeautyMenu(mChatLeftView);
                } else {
                    if (UserInfoHolder.checkLoggedInWithToast(getContext())) {
                        showEditPanel(0);
                    }
                }
                break;
            }
            case R.id.right_chat: {
                if (UserInfoHolder.checkLoggedInWithToast(getContext())) {
                    showEditPanel(1);
                }
                break;
            }
            case R.id.msg_lay: {
                if (UserInfoHolder.checkLoggedInWithToast(getContext())) {
                    openChatDialog();
                }
                break;
            }
            case R.id.sendMsg: {
                sendMessage();
                break;
            }
            case R.id.user_num: {
                // The online list is requested again, but the dialog opens at once with the
                // current shared list and refreshes when the reply arrives.
                refreshOnlineUsers();
                onlineUsersDialog = new PkUserListDialog(getContext(), roomInfo, headerUsers);
                onlineUsersDialog.setOnDismissListener(dialog -> {
                    onlineUsersDialog = null;
                    // Animator.cancel runs onAnimationEnd, which sets the count INVISIBLE and
                    // clears the field. That is why VISIBLE is set only after the cancel.
                    if (numHideAnimator != null) {
                        numHideAnimator.cancel();
                    }
                    mUserNumView.setVisibility(VISIBLE);
                    numShowAnimator = ObjectAnimator.ofFloat(mUserNumView, "alpha", 0, 1);
                    numShowAnimator.addListener(new AnimUtils.AnimatorListenerAdapter2() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            numShowAnimator = null;
                        }
                    });
                    numShowAnimator.start();
                });
                onlineUsersDialog.show();
                // Cancelling a running fade-in also clears numShowAnimator through its end
                // listener, so the two alpha animations never run together.
                if (numShowAnimator != null) {
                    numShowAnimator.cancel();
                }
                numHideAnimator = ObjectAnimator.ofFloat(mUserNumView, "alpha", 1, 0);
                numHideAnimator.addListener(new AnimUtils.AnimatorListenerAdapter2() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mUserNumView.setVisibility(INVISIBLE);
                        numHideAnimator = null;
                    }
                });
                numHideAnimator.start();
                break;
            }
        }
    }

    /**
     * Muted users are stopped first. The activated flag on the edit field marks a send in progress
     * and allows one request at a time. Empty text is ignored.
     */
    void sendMessage() {
        if (this.roomInfo.isGag()) {
            ToastHelper.showShort("您已经被禁言");
            return;
        }

        final String text = mEditView.getText().toString();
        if (mEditView.isActivated()) {
            ToastHelper.showShort("发送消息中，请稍候！");
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mEditView.setActivated(true);
        // The field is cleared optimistically. onError restores the text and the success path only
        // resets the flag, so the field is unlocked after either outcome.
        mEditView.setText("");
        LiveRoomRequests.sendChatBarrage(text,
                chatTarget == 0 ? roomInfo.getUserBean().getId() : roomInfo.getPkUserBean().getId(),
                Long.parseLong(roomInfo.getRoomId()), 0,
                new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object o) {
                handleSendSuccess((NullResult) o);
            }

            public void handleSendSuccess(NullResult result) {
                if (sendChatListener != null) {
                    sendChatListener.onResult(false, text, chatTarget);
                }
                mEditView.setActivated(false);
            }

            @Override
            public void onError(int code, String message) {
                mEditView.setActivated(false);
                mEditView.setText(text);
            }
        }, getContext());
    }

    /**
     * The shown count leaves out the opponent when they are online, which also keeps them out of
     * headerUsers, and never goes below 0. Example: userCount 0 with the opponent online gives -1,
     * clamped to 0.
     */
    public void updateUserCount() {
        int userCount = roomInfo.getUserCount();
        if (roomInfo.isDefierOnline()) {
            userCount--;
        }
        if (userCount < 0) {
            userCount = 0;
        }
        mUserNumView.setText(StringHelper.formatCount(userCount));
    }

    public void setLeftProgress(int progress) {
        // Passes firstInRoom false, so a value below the current progress leaves the bar
        // unchanged.
        this.setLeftEnergy(progress, false);
    }

    public void setLeftEnergy(int energy, boolean firstInRoom) {
        // Progress counts only the energy above the thresholds already lit. Example: moneyMax
        // starting {100, 200} with lightenCount 2 makes the base 300, so energy 350 shows progress
        // 50.
        int newProgress = energy - getLeftLastLightEnergy();
        //如果进度是减少的，并且不是第一次进房间，则不变
        if (!firstInRoom && newProgress < officialView.mLeftProgressView.getProgress()) {
            newProgress = officialView.mLeftProgressView.getProgress();
        }
        officialView.mLeftProgressView.setProgress(newProgress);
    }

    public void setRightProgress(int diffProgress) {
        // The argument is treated as the side's total energy, exactly as on the left, and the same
        // no-decrease rule applies.
        this.setRightEnergy(diffProgress, false);
    }

    public void setRightEnergy(int energy, boolean firstInRoom) {
        int newProgress = energy - getRightLastLightEnergy();
        if (!firstInRoom && newProgress < officialView.mRightProgressView.getProgress()) {
            newProgress = officialView.mRightProgressView.getProgress();
        }
        officialView.mRightProgressView.setProgress(newProgress);
    }

    public int getLeftLastLightEnergy() {
        return calcLightenEnergy(roomInfo.getUserBean().getLightenCount());
    }

    public int getRightLastLightEnergy() {
        return calcLightenEnergy(roomInfo.getPkUserBean().getLightenCount());
    }

    /**
     * Sums the first min(lightenCount, 5) entries of moneyMax, so a count of 0 or less yields 0.
     * Any positive count requires moneyMax to be non-null and to hold at least that many entries.
     */
    private int calcLightenEnergy(int lightenCount) {
        if (lightenCount > 5) {
            lightenCount = 5;
        }
        int energy = 0;
        for (int i = 0; i < lightenCount; i++) {
            energy += roomInfo.getMoneyMax()[i];
        }
        return energy;
    }

    private void setBadgeNum(int num) {
        // The badge layout has slot 0 as its only slot in this class, holding the unread
        // private-message count.
        mMessageBadgeView.setBadgeCount(num, 0);
    }

    private int getBadgeNum() {
        return mMessageBadgeView.getBadgeCount(0);
    }

    public void setEditMessage(String title) {
        mEditView.setText(title);
    }

    /**
     * Order 0 queues hearts on the left side, and any other value queues them on the right.
     */
    public void showHeartPraise(int number, int order) {
        if (order == 0) {
            mHeartPraiseLeft.enqueue(number);
        } else {
            mHeartPraiseRight.enqueue(number);
        }
    }

    /**
     * Restores the bottom bar, closes the panel (calling onLeave only if it was open), hides the
     * keyboard and forces the edit layout to GONE in every case.
     */
    public void closeEditPanel() {
        showBottomLayout();
        hideEditPanel();
        hideSoftKeyboard();
        mEditLayout.setVisibility(GONE);
    }

    /**
     * The bottomShown guard keeps the slide from repeating. It reads officialView, so it must not
     * run before refreshUi.
     */
    public void showBottomLayout() {
        if (!bottomShown) {
            AnimUtils.slideUp(mBottomLayout);
            AnimUtils.slideUp(officialView.mLeftGiftView);
            AnimUtils.slideUp(officialView.mRightGiftView);
            bottomShown = true;
        }
    }

    private void hideBottomLayout() {
        if (bottomShown) {
            AnimUtils.slideDown(mBottomLayout);
            AnimUtils.slideDown(officialView.mLeftGiftView);
            AnimUtils.slideDown(officialView.mRightGiftView);
            bottomShown = false;
        }
    }

    /**
     * Returns early when the panel is already hidden, so onLeave fires once for each time the
     * panel is opened.
     */
    public void hideEditPanel() {
        if (mEditLayout.getVisibility() == GONE
                || mEditLayout.getVisibility() == INVISIBLE) {
            return;
        }

        if (editChangeListener != null) {
            editChangeListener.onLeave();
        }
        hideSoftKeyboard();
        mShadeView.setVisibility(GONE);
        mEditLayout.setVisibility(GONE);

        mBottomLayout.setVisibility(View.VISIBLE);
        mOfficialProgressView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns early while the panel is open, so onEnter is not repeated and chatTarget cannot
     * change in the middle of editing. The shade is shown to catch taps outside the panel.
     */
    private void showEditPanel(int chatTarget) {
        if (mEditLayout.getVisibility() == VISIBLE) {
            return;
        }

        if (editChangeListener != null) {
            editChangeListener.onEnter();
        }

        this.chatTarget = chatTarget;
        mShadeView.setVisibility(View.VISIBLE);
        mEditLayout.setVisibility(VISIBLE);

        mBottomLayout.setVisibility(View.GONE);
        mOfficialProgressView.setVisibility(View.GONE);

        // The field gets focus before the keyboard is requested, because the keyboard is requested
        // for mEditView.
        getFocus();
        showSoftKeyboard();
    }

    private void getFocus() {
        mEditView.setFocusable(true);
        mEditView.setFocusableInTouchMode(true);
        mEditView.requestFocus();
    }

    private void showSoftKeyboard() {
        // IME_FLAG_NO_FULLSCREEN stops the keyboard from taking over the whole screen, so the live
        // view stays visible above the edit panel.
        mEditView.setImeOptions(mEditView.getImeOptions() | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        InputMethodManager imm = (InputMethodManager) mEditView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditView, 0);
    }

    /**
     * 设置键盘不弹出
     */
    void hideSoftKeyboard() {
        // Uses the edit field's window token, so the keyboard closes whichever view in that window
        // has focus.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditView.getWindowToken(), 0);
    }

    public void setOnEditChangeListener(EnterLeaveCallback listener) {
        this.editChangeListener = listener;
    }

    public void setOnSendChatListener(ResultCallback listener) {
        this.sendChatListener = listener;
    }

    public void setOnLiveFunctionListener(HostCallback listener) {
        this.liveFunctionListener = listener;
    }

    public void setOnOpenGiftPageListener(CountCallback listener) {
        this.giftPageListener = listener;
    }

    public void setOnChangeAudioListener(ToggleCallback listener) {
        this.audioChangeListener = listener;
    }

    private void showBeautyMenu(View view) {
        if (popupWindow == null) {
            // The menu marks beauty as on when either the beauty or the whitening value is
            // nonzero. The light flag comes from the room info.
            LiveMoreMenuPopup popup = new LiveMoreMenuPopup(getContext(), roomInfo.getBeautyParam() != 0 || roomInfo.getWhiteningParam() != 0, roomInfo.isLightOn());
            // The first item only exists when beauty is supported, so positions shift by one without it
            popup.setItemClickListener((parent, itemView, position, id) -> {
                // With beauty support, items map to 0 beauty, 1 camera switch and the rest flash.
                // Without it, 0 is the camera switch and the rest are flash.
                if (AVVideoCtrl.isEnableBeauty() && position == 0) {
                    liveFunctionListener.onBeautyClick();
                } else if (AVVideoCtrl.isEnableBeauty() && position == 1
                        || !AVVideoCtrl.isEnableBeauty() && position == 0) {
                    liveFunctionListener.onSwitchCameraClick();
                } else {
                    liveFunctionListener.onFlashClick();
                }
            });
            popupWindow = popup;
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Clearing the field on dismiss is what allows the next click to open a popup again.
            popupWindow.setOnDismissListener(() -> popupWindow = null);
            // The popup is centred horizontally on the anchor and placed above it. Example: anchor
            // x 500 and width 100 with popup width 300 give x = 500-150+50 = 400. Anchor top 1800,
            // height 100, popup height 400 and 5dp = 15px give y = 1800+15-400-100 = 1315.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0] - popupWindow.getWidth() / 2 + view.getWidth() / 2,
                    location[1] + DensityUtils.dip2px(getContext(), 5f) - popupWindow.getHeight() - view.getHeight());
        }
    }

    protected void showShareMenu(View view) {
        if (popupWindow == null) {
            SharePopup popup = new SharePopup(getContext());
            popupWindow = popup;
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            popupWindow.setOnDismissListener(() -> popupWindow = null);
            // Uses the same placement as the beauty menu, so both popups appear centred above
            // their anchor button.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0] - popupWindow.getWidth() / 2 + view.getWidth() / 2,
                    location[1] + DensityUtils.dip2px(getContext(), 5f) - popupWindow.getHeight() - view.getHeight());
        }
    }

    private void openChatDialog() {
        showChatDialog(null);
    }

    /**
     * Opening the dialog clears the badge. Dismissing it hides the keyboard, reloads the count
     * from the server and frees the field. While a dialog is open, later calls are ignored,
     * including the user passed by an event.
     */
    private void showChatDialog(ChatUserBean userBean) {
        if (chatDialog == null) {
            setBadgeNum(0);
            LiveChatDialog dialog = new LiveChatDialog(getContext());
            dialog.setOnDismissListener(dismissed -> {
                hideSoftKeyboard();
                refreshMessageBadge();
                chatDialog = null;
            });
            dialog.show();
            if (userBean != null) {
                // The chat user is given to the dialog after show. A null user opens the dialog
                // without choosing a conversation.
                dialog.setChatUser(userBean);
            }
            chatDialog = dialog;
        }
    }


    private void refreshOnlineUsers() {
        LiveRoomRequests.getLiveUserHeader(roomInfo.getRoomId(), new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object o) {
                handleOnlineUsers((LiveUserHeaderResult) o);
            }

            public void handleOnlineUsers(LiveUserHeaderResult result) {
                // A missing or empty list leaves the previous users and count in place, rather
                // than showing an empty room.
                if (result != null && result.getBody() != null && result.getBody().getOnline_users() != null
                        && !result.getBody().getOnline_users().isEmpty()) {
                    headerUsers.clear();
                    for (JoinLiveUserInfoBean info : result.getBody().getOnline_users()) {
                        // The PK user is skipped by id unless that id is 0, matching
                        // updateUserCount subtracting the opponent from the total.
                        if (roomInfo.getPkUserBean().getId() != 0 && roomInfo.getPkUserBean().getId() == info.getId()) {
                            continue;
                        }
                        headerUsers.add(new LiveHeaderUserBean(LiveUserMapper.toLiveUserBean(info)));
                    }

                    if (onlineUsersDialog != null) {
                        onlineUsersDialog.refreshAdapter();
                    }

                    // The server's online number replaces the stored count, and updateUserCount
                    // then applies the opponent adjustment before display.
                    roomInfo.setUserCount(result.getBody().getOnline_number());
                    updateUserCount();
                }
            }
        }, getContext());
    }

    /**
     * Runs only for a logged-in user. It sends the user id and the current time through the shared
     * Volley queue. A zero or missing count in the reply leaves the badge as it is.
     */
    final void refreshMessageBadge() {
        if (UserInfoHolder.isLoggedIn()) {
            MessageCountRequest request = new MessageCountRequest(UserInfoHolder.getUserId(), DateUtil.currentDateTime());
            ObjectRequest objectRequest = new ObjectRequest<>(request, MessageCountResult.class, new OnRequestListener() {
                @Override
                public void onRequestSuccess(Object o) {
                    handleMessageCount((MessageCountResult) o);
                }

                public void handleMessageCount(MessageCountResult result) {
                    if (result.getBody() != null && result.getBody().getNum() != 0) {
                        setBadgeNum(result.getBody().getNum());
                    }
                }
            }, getContext());

            VolleyClient.getInstance().addRequest(objectRequest);
        }
    }

    /**
     * Opens the chat dialog for the user sent under the "message_find" tag. Nothing happens if a
     * dialog is already showing.
     */
    @Subscriber(tag = "message_find")
    private void receiveFindMessage(ChatUserBean bean) {
        showChatDialog(bean);
        Logger.log("EventBus", "接收私信用户成功 bean = " + bean.toString());
    }

    @Subscriber(tag = "chatMessageReceiver")
    private void receiveSendImage(ChatMessageBean bean) {
        // Each non-null incoming chat message adds one to the badge. The log line is written even
        // for null.
        if (bean != null) {
            setBadgeNum(getBadgeNum() + 1);
        }
        Logger.log("EventBus", "接收添加私信成功");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in the constructor, so the bus stops delivering events to
        // this view once it is detached.
        EventBus.getDefault().unregister(this);
    }
}
