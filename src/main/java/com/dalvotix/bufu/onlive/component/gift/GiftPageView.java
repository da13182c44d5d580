/*
 * Builds a paged grid of gifts, lets the user pick a gift and a quantity, checks VIP rights and
 * the coin balance, and reports each send as a gift message to a registered callback. setData
 * splits the gift list into pages of eight cells. Each page is a frame holding an item grid and an
 * overlay grid for fly-out animations. A send either plays a fly-out animation (types 1 and 3) or
 * starts combo mode: a three-second countdown during which extra taps build up newNum and
 * seriesNum until sendPendingGift flushes them. appCoinSum is only loaded by show(), so before
 * that the balance check sees zero; hide() flushes any pending combo.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.UserAppCoinRequest;
import com.dalvotix.bufu.bean.http.results.UserAppCoinResult;
import com.dalvotix.bufu.component.guideTips.GuideTips;
import com.dalvotix.bufu.component.guideTips.tips.RechargeTip;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.bean.GiftBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.json.MessageGiftBean;
import com.dalvotix.bufu.onlive.listener.GiftMessageCallback;
import com.dalvotix.bufu.space.activity.MyspaceRecharge;
import com.dalvotix.bufu.tools.AnimUtils;
import com.dalvotix.bufu.tools.DateUtil;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.UserInfoHolder;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.widget.CircleIndicator;
import com.dalvotix.bufu.widget.CustomDialog;
import com.dalvotix.bufu.widget.ResizeViewPager;

import java.util.ArrayList;
import java.util.List;

public class GiftPageView extends RelativeLayout implements View.OnClickListener {

    @BindView(R.id.gift_vPager)
    ResizeViewPager mGiftPager;
    @BindView(R.id.live_indicator)
    CircleIndicator mIndicatorView;
    @BindView(R.id.gift_send_btn)
    Button mSendView;
    @BindView(R.id.gift_gold_lay)
    View mGiftGoldView;
    @BindView(R.id.gift_gold_num)
    TextView mGiftNumView;
    @BindView(R.id.time_first)
    ImageView mTimeFirstView;
    @BindView(R.id.time_second)
    ImageView mTimeSecondView;
    @BindView(R.id.gift_click)
    View mDribbleLayout;
    @BindView(R.id.gift_btn_click)
    View mSendDribbleView;
    @BindViews({R.id.num_1, R.id.num_50, R.id.num_520, R.id.num_1314})
    List<View> mNumberViews;
    @BindViews({R.id.num_50_effect})
    List<View> mNumberEffectViews;
    /**
     * Quantities offered by the four number buttons, in the same order as mNumberViews;
     * selectedIndex indexes both.
     */
    int[] numberOptions = {1, 50, 520, 1314};


    /**
     * Reset to 0 whenever show() runs or a gift cell is tapped, since both call selectNumber(0).
     */
    int selectedIndex = 0;// 当前选中数字

    private Animation animation;

    /**
     * One list per page, each holding up to getRowNum() gifts; filled once by paginateGifts.
     */
    private List<List<GiftBean>> giftPages;
    /**
     * Prebuilt page frames, parallel to giftPages; the pager adapter adds and removes these same
     * views instead of creating new ones.
     */
    private List<View> pageViews;
    private PagerAdapter pagerAdapter;

    /**
     * 是否加载过
     */
    private boolean dataLoaded;

    /**
     * 礼物系列连击总次数
     */
    int seriesNum;
    /**
     * 新消息连击次数
     */
    int newNum;
    /**
     * 礼物系列连击唯一ID
     */
    long sid;
    /**
     * Passed unchanged to the callback with every gift message.
     */
    private int msgType;
    LiveRoomInfoBean roomInfo;
    private GiftBean selectedGift;
    /**
     * Currently highlighted grid cell, or null; its tag holds the GiftBean, and selectedGift is
     * kept alongside it.
     */
    GiftItemView selectedItem;
    /**
     * One entry per grid cell across all pages, indexed page * getRowNum() + position; an entry is
     * null unless the cell holds a type 1 or 3 gift.
     */
    List<GiftImageAnimView> seriesViews;

    /**
     * Drives combo mode: 3 s in total with 100 ms ticks, shown as seconds and tenths in the two
     * digit images; when it ends it swaps mDribbleLayout back to mSendView.
     */
    private DigitCountdownTimer comboTimer;
    private GiftMessageCallback giftItemListener;
    /**
     * 1 while a combo countdown is running; hide() uses it to decide whether pending taps must be
     * flushed.
     */
    private int timerStarted = 0;

    //0隐藏 1显示
    private int visibleState = 0;

    /**
     * Local balance. It is lowered as soon as a gift is sent and replaced by the server value each
     * time show() runs.
     */
    int appCoinSum;

    public GiftPageView(Context context) {
        this(context, null);
    }

    public GiftPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden; show() makes it visible.
        setVisibility(INVISIBLE);
        // Clickable so that touches on the panel background are consumed rather than reaching
        // views beneath it.
        setClickable(true);
        setBackgroundResource(R.color.live_gift_background);
        inflate(context, getLayoutId(), this);
        initViews();
        initDefaults();
        bindListeners();
    }

    protected int getLayoutId() {
        return R.layout.gift_viewpager_view;
    }


    private void initViews() {
        ButterKnife.bind(this);
        giftPages = new ArrayList<>();
        seriesViews = new ArrayList<>();
        pageViews = new ArrayList<>();
        // Created after binding because it needs the bound digit images and the combo and send
        // views.
        comboTimer = new DigitCountdownTimer(3000L, 100L, getTimeFirst(), getTimeSecond(), mDribbleLayout, mSendView);
    }

    private void initDefaults() {
        // Shows the cached balance until show() refreshes it; appCoinSum itself stays zero here.
        mGiftNumView.setText(String.valueOf(UserInfoHolder.getUserInfo().getApp_coin_sum()));
        // Quantity 1 starts selected to match selectedIndex = 0.
        mNumberViews.get(0).setSelected(true);

    }

    private void bindListeners() {
        for (int i = 0, size = mNumberViews.size(); i < size; i++) {
            final int index = i;
            mNumberViews.get(i).setOnClickListener(v -> {
                // Activated buttons are disabled options (see setUseNumber), so taps on them are
                // ignored.
                if (!v.isActivated()) {
                    selectNumber(index);
                }
            });
        }
        mSendView.setOnClickListener(v -> {
            // Nothing happens until a gift cell is selected.
            if (selectedItem != null) {
                GiftBean gift = (GiftBean) selectedItem.getTag();
                // Gifts with is_vip = 1 can only be sent by VIP users; anyone else gets a toast
                // and nothing is charged.
                if (gift.getIs_vip() == 1 && !UserInfoHolder.isVip()) {
                    ToastHelper.showShort("亲，该礼物只有VIP能送哦！");
                } else if (appCoinSum - gift.getCoin() * numberOptions[selectedIndex] < 0) {
                    // In a room whose state is 0, the recharge guide is attached to the parent
                    // layout until it has been shown once; after that, or in any other room state,
                    // the recharge dialog is used.
                    if (roomInfo.getState() == 0
                            && !GuideTips.isShown(RechargeTip.class)
                            && getParent() != null && getParent() instanceof ViewGroup) {
                        GuideTips.showRecharge(getContext(), (ViewGroup) getParent());
                    } else {
                        showRechargeDialog();
                    }
                } else {
                    // Types other than 1 and 3 enter combo mode: the send button is replaced by
                    // the combo button and the countdown starts.
                    if (gift.getType() != 1 && gift.getType() != 3) {
                        mDribbleLayout.setVisibility(VISIBLE);
                        mSendView.setVisibility(GONE);
                        restartTimer();
                    }
                    // A new series begins: the timestamp becomes its id, and the first batch
                    // counts as both the new amount and the total.
                    sid = System.currentTimeMillis();
                    newNum = numberOptions[selectedIndex];
                    seriesNum = newNum;
                    MessageGiftBean message = new MessageGiftBean();
                    message.setSid(sid);
                    message.setGiftId(gift.getId());
                    message.setNewNum(newNum);
                    message.setSeriesNum(seriesNum);
                    message.setTime(DateUtil.currentDateTime());
                    // Flushes the first batch right away; sendPendingGift then zeroes newNum so
                    // that later combo taps start a fresh batch.
                    sendPendingGift();
                    // The balance is lowered locally without waiting for the server; the next
                    // show() replaces it.
                    appCoinSum -= gift.getCoin() * numberOptions[selectedIndex];
                    mGiftNumView.setText(String.valueOf(appCoinSum));
                    Point parentPoint = selectedItem.getParentPoint();
                    if (gift.getType() == 1 || gift.getType() == 3) {
                        //从礼物格子位置播放飞出动画
                        GiftImageAnimView animView = seriesViews.get(parentPoint.y + parentPoint.x * getRowNum());
                        GiftItemView itemView = selectedItem;
                        // The anim view is moved onto the tapped cell and shown while the cell's
                        // own image is hidden; when the animation ends the two swap back.
                        animView.playScaleAnimation(new AnimUtils.AnimatorListenerAdapter2() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                animView.setX(itemView.getX());
                                animView.setY(itemView.getY());
                                animView.show();
                                itemView.hideImage();
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                itemView.showImage();
                                animView.hide();
                            }
                        });
                    }
                }
            }
        });
        // Each combo tap re-checks the balance for one more batch of the chosen quantity before
        // charging it.
        mSendDribbleView.setOnClickListener(v -> {
            if (selectedItem != null) {
                GiftBean gift = (GiftBean) selectedItem.getTag();
                if (appCoinSum - gift.getCoin() * numberOptions[selectedIndex] < 0) {
                    showRechargeDialog();
                    return;
                }
                appCoinSum -= gift.getCoin() * numberOptions[selectedIndex];
                mGiftNumView.setText(String.valueOf(appCoinSum));
            }
            // Taps add to both counters: newNum is the unsent part and seriesNum the running total
            // of the series.
            newNum += numberOptions[selectedIndex];
            seriesNum += numberOptions[selectedIndex];
            // A batch is sent once at least five units are pending. With quantity 1, every fifth
            // tap sends; with 50, every tap does; smaller remainders go out from the timer.
            if (newNum >= 5) {
                sendPendingGift();
            }
            // Each tap resets the three-second window, so the series lasts as long as taps keep
            // coming.
            restartTimer();
        });
        mGiftGoldView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MyspaceRecharge.class);
            getContext().startActivity(intent);
        });
    }


    /**
     * Quantity 1 (index 0) is left alone; the other options are activated, which blocks their
     * clicks, when isNumber is false.
     */
    private void setUseNumber(boolean isNumber) {
        for (int i = 1, size = mNumberViews.size(); i < size; i++) {
            mNumberViews.get(i).setActivated(!isNumber);
        }
    }

    /**
     * Moves the selected highlight; picking the index that is already selected does nothing.
     */
    private void selectNumber(int index) {
        if (index != selectedIndex) {
            mNumberViews.get(selectedIndex).setSelected(false);
            mNumberViews.get(index).setSelected(true);
            selectedIndex = index;
        }
    }


    final void restartTimer() {
        // Cancelling first makes a running countdown restart from the full three seconds.
        comboTimer.cancel();
        comboTimer.start();
        timerStarted = 1;
    }


    /**
     * Returns cells per page, not rows: eight cells laid out in getColNum() = 4 columns and 2
     * rows.
     */
    protected int getRowNum() {
        return 8;
    }

    protected int getColNum() {
        return 4;
    }

    protected int getViewWidth() {
        // Each cell takes a quarter of the screen width.
        return DensityUtils.getScreenWidth(getContext()) / getColNum();
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setData(List<GiftBean> gifts) {
        // Only the first call builds the pages; later calls return without touching the pager.
        if (!dataLoaded) {
            dataLoaded = true;
        } else {
            return;
        }

        paginateGifts(gifts);

        for (int page = 0; page < giftPages.size(); page++) {
            List<GiftBean> giftsList = giftPages.get(page);
            FrameLayout fra = new FrameLayout(getContext());
            GridLayout emojGrid = new GridLayout(getContext());
            emojGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            emojGrid.setColumnCount(getColNum());
            // Two rows of four hold the eight cells of a page.
            emojGrid.setRowCount(2);
            // The overlay grid sits on top of the item grid and holds the fly-out animation views.
            GridLayout seriesGrid = new GridLayout(getContext());
            seriesGrid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            seriesGrid.setColumnCount(getColNum());
            seriesGrid.setRowCount(2);
            // Every page gets all eight cells, so the last page is padded with empty ones.
            for (int pos = 0; pos < getRowNum(); pos++) {
                GiftItemView simpleView = new GiftItemView(getContext());
                simpleView.setLayoutParams(new RelativeLayout.LayoutParams(getViewWidth(),
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
                emojGrid.addView(simpleView);
                simpleView.setParentPoint(new Point(page, pos));

                GiftImageAnimView imgAnimView = null;
                // Positions past the end of this page's gifts become blank cells with no tag and
                // no click listener.
                if (pos > giftsList.size() - 1) {
                    //设置空白
                    simpleView.reset();
                } else {
                    GiftBean emoj = giftsList.get(pos);
                    if (emoj.getType() == 1 || emoj.getType() == 3) {
                        imgAnimView = new GiftImageAnimView(getContext());
                        imgAnimView.setLayoutParams(new RelativeLayout.LayoutParams(getViewWidth(),
                                RelativeLayout.LayoutParams.WRAP_CONTENT));
                        seriesGrid.addView(imgAnimView);
                        imgAnimView.setImgUrl(emoj.getImg_path());
                    }
                    simpleView.setGiftCoin(String.valueOf(emoj.getCoin()));
                    simpleView.setGiftExp(emoj.getExp());
                    simpleView.setImageUrl(emoj.getImg_path());
                    // Icon state 0 marks a non-series gift and 2 a series gift; onClick uses 1 for
                    // the selected cell.
                    if (emoj.getIs_series() == 0) {
                        simpleView.updateIconState(0);
                    } else {
                        simpleView.updateIconState(2);
                    }
                    simpleView.setTag(emoj);
                    simpleView.setOnClickListener(this);
                }
                // Added for every cell, null included, so that the seriesViews index stays aligned
                // with page and position.
                seriesViews.add(imgAnimView);
            }
            fra.addView(emojGrid);
            fra.addView(seriesGrid);
            pageViews.add(fra);
        }
        // Serves the prebuilt frames: instantiateItem adds the frame for a position to the
        // container and destroyItem removes it.
        pagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView(pageViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }
        };
        mGiftPager.setAdapter(pagerAdapter);
        mIndicatorView.setViewPager(mGiftPager);
    }

    /**
     * Splits gifts into consecutive pages of getRowNum() items; e.g. 9 gifts give a page of 8 and
     * a page of 1, and an empty list gives no pages.
     */
    public void paginateGifts(List<GiftBean> emojsNorm) {
        List<GiftBean> page = new ArrayList<>();
        for (int i = 0; i < emojsNorm.size(); i++) {
            page.add(emojsNorm.get(i));
            if (page.size() == getRowNum()) {
                giftPages.add(page);
                // When the last gift exactly fills a page, skipping ahead stops the same page from
                // being added a second time below.
                if (i + 1 == emojsNorm.size()) {
                    continue;
                }
                page = new ArrayList<>();
            }
            // A partly filled final page is added after its last gift.
            if (i == emojsNorm.size() - 1) {
                giftPages.add(page);
            }
        }
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }


    public void setOnGiftItemListener(GiftMessageCallback giftItemListener) {
        this.giftItemListener = giftItemListener;
    }

    public void showRechargeDialog() {
        new CustomDialog.CustomDialogBuilder(getContext())
                .setMessage("当前余额不足，充值才能继续送礼，是否去充值？")
                .setPositiveButton("去充值", (dialog, which) -> {
                    Intent intent = new Intent(getContext(), MyspaceRecharge.class);
                    getContext().startActivity(intent);
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
    }

    /**
     * Sends only when a gift is selected and units are pending; the message carries the current
     * series id, the running total and the unsent count.
     */
    public void sendPendingGift() {

        if (selectedItem != null && newNum != 0) {
            //发送新的待增加礼物
            MessageGiftBean gift = new MessageGiftBean();
            gift.setSid(sid);
            gift.setSeriesNum(seriesNum);
            gift.setTime(DateUtil.currentDateTime());
            gift.setGiftId(selectedGift.getId());
            gift.setNewNum(newNum);
            if (giftItemListener != null) {
                giftItemListener.onGiftMessage(gift, msgType);
            }
            // Zeroing newNum marks the batch as sent, so a second call before more taps sends
            // nothing.
            newNum = 0;
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping a cell resets the quantity to 1 and limits type 1 and 3 gifts to quantity 1.
        if (v instanceof GiftItemView) {
            selectNumber(0);
            GiftItemView itemView = (GiftItemView) v;
            GiftBean gift = (GiftBean) v.getTag();
            setUseNumber(!(gift.getType() == 1 || gift.getType() == 3));
            // The effect marker on the 50 option is shown only for type 2 gifts.
            mNumberEffectViews.get(0).setVisibility(GONE);
            if (gift.getType() == 2) {
                mNumberEffectViews.get(0).setVisibility(VISIBLE);
            }

            if (selectedItem != null) {
                // The previous cell goes back to its unselected icon state before the new
                // selection is applied.
                if (selectedGift.getIs_series() == 0) {
                    selectedItem.updateIconState(0);
                } else {
                    selectedItem.updateIconState(2);
                }
                // Tapping the selected gift again clears the selection; onFinish flushes any
                // pending combo and brings back the send button.
                if (selectedGift.getId() == gift.getId()) {
                    //重复点击了同一个物品

                    comboTimer.onFinish();
                    selectedItem = null;
                    selectedGift = null;
                } else {
                    //点击了不同物品

                    comboTimer.onFinish();
                    ((GiftItemView) v).updateIconState(1);
                    selectedItem = itemView;
                    selectedGift = gift;
                }
            } else {
                ((GiftItemView) v).updateIconState(1);
                selectedItem = itemView;
                selectedGift = gift;
            }


            // With no selection, the send button is made unclickable and greyed out.
            if (selectedItem == null) {
                mSendView.setClickable(false);
                mSendView.setBackgroundColor(getContext().getResources().getColor(R.color.gray707070));
            } else {
                mSendView.setClickable(true);
                mSendView.setBackgroundResource(R.drawable.gift_send_selector);
            }

        }
    }

    /**
     * An inner class, so that its ticks and its finish can call sendPendingGift and reset the
     * view's series fields.
     */
    class DigitCountdownTimer extends CountDownTimer {

        private ImageView firstDigitView;
        private ImageView secondDigitView;

        /**
         * Drawables for the digits 0 to 9, indexed by digit value.
         */
        private int[] digitIcons = new int[]{R.drawable.click_zero_icon, R.drawable.click_one_icon, R.drawable
                .click_two_icon, R.drawable.click_three_icon, R.drawable.click_four_icon, R.drawable.click_five_icon,
                R.drawable.click_six_icon, R.drawable.click_seven_icon, R.drawable.click_eight_icon,
                R.drawable.click_nine_icon};
        private View hideView;
        private View finishView;

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         * @param hide              结束时隐藏的View
         * @param finish            结束时显示的View
         */
        public DigitCountdownTimer(long millisInFuture, long countDownInterval, ImageView first, ImageView second, View hide, View
                finish) {
            super(millisInFuture, countDownInterval);
            firstDigitView = first;
            secondDigitView = second;
            hideView = hide;
            finishView = finish;
        }

        @Override
        public void onTick(long millisUntFinished) {
            //剩余约2秒时发送已累计的礼物
            if (millisUntFinished > 2000L && millisUntFinished < 2100L) {
                sendPendingGift();

            }
            // Shows seconds and tenths: e.g. 2450 ms shows 2 and 4. Under one second the first
            // digit is hidden, so 850 ms shows only 8.
            if ((int) millisUntFinished / 1000 > 0) {
                firstDigitView.setVisibility(VISIBLE);
                setDigit((int) millisUntFinished / 1000, firstDigitView);
                setDigit((int) (millisUntFinished % 1000) / 100, secondDigitView);
            } else {
                firstDigitView.setVisibility(GONE);
                setDigit((int) millisUntFinished / 100, secondDigitView);
            }
        }

        @Override
        public void onFinish() {
            // Ends combo mode: hides the combo button, brings back the send button, sends any
            // remainder and clears the series.
            hideView.setVisibility(GONE);
            finishView.setVisibility(VISIBLE);

            sendPendingGift();

            sid = 0;
            seriesNum = 0;
            timerStarted = 0;
        }

        private void setDigit(int digit, ImageView location) {
            // Values outside 0 to 9 leave the image unchanged.
            if ((digit >= 0) && (digit < digitIcons.length)) {
                location.setImageResource(digitIcons[digit]);
            }
        }
    }

    public ImageView getTimeFirst() {
        return mTimeFirstView;
    }

    public ImageView getTimeSecond() {
        return mTimeSecondView;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks that would otherwise keep updating views and sending messages after the
        // panel is detached.
        comboTimer.cancel();
    }


    /**
     * Fetches the balance for the logged-in user id. On success it overwrites appCoinSum, the
     * cached user info and the label; on error it shows the returned message.
     */
    private void loadAppCoin() {
        UserAppCoinRequest request = new UserAppCoinRequest();
        request.setUid(UserInfoHolder.getUserId());
        ObjectRequest<UserAppCoinResult> objRequest = new ObjectRequest(request, UserAppCoinResult.class,
                new OnRequestSimpleListener() {
                    @Override
                    public void onRequestSuccess(Object object) {
                        handleAppCoin((UserAppCoinResult) object);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ToastHelper.showShort(errorMsg);
                    }

                    public void handleAppCoin(UserAppCoinResult result) {
                        appCoinSum = result.getBody().getApp_coin_sum();
                        UserInfoHolder.getUserInfo().setApp_coin_sum(appCoinSum);
                        mGiftNumView.setText(String.valueOf(appCoinSum));
                    }

                }, getContext());
        VolleyClient.getInstance().addRequest(objRequest);
    }


    /**
     * 启动动画
     */
    public void show() {
        // Repeat calls while visible do nothing; a running hide animation is cancelled before the
        // open animation starts.
        if (visibleState != 1) {

            if (animation != null) {
                animation.cancel();
            }

            animation = AnimationUtils.loadAnimation(getContext(), R.anim.eject_button_dialog_open);
            animation.setAnimationListener(new AnimUtils.AnimationListenerAdapter() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    GiftPageView.this.animation = null;
                }
            });

            startAnimation(animation);

            // The cached balance is shown at once and then replaced when the request returns.
            appCoinSum = UserInfoHolder.getUserInfo().getApp_coin_sum();
            mGiftNumView.setText(String.valueOf(appCoinSum));
            loadAppCoin();

            setVisibility(View.VISIBLE);

            selectNumber(0);
            visibleState = 1;
        }
    }

    /**
     * 隐藏动画
     */
    public void hide() {
        // Mirrors show(); the view becomes GONE only when the close animation ends.
        if (visibleState != 0) {

            if (animation != null) {
                animation.cancel();
            }

            animation = AnimationUtils.loadAnimation(getContext(), R.anim.eject_button_dialog_close);
            animation.setAnimationListener(new AnimUtils.AnimationListenerAdapter() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    GiftPageView.this.setVisibility(View.GONE);
                    GiftPageView.this.animation = null;
                }
            });

            startAnimation(animation);

            // A running combo is flushed through onFinish before the timer is cancelled, so
            // pending taps are not lost.
            if (timerStarted == 1) {
                comboTimer.onFinish();
            }
            comboTimer.cancel();
            visibleState = 0;
        }
    }

    /**
     * Returns 1 while shown and 0 while hidden.
     */
    public int getVisibleState() {
        return visibleState;
    }
}
