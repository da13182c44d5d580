/*
 * Drives the top bar of a live room: the host's avatar, name, ticket count and follow button, a
 * horizontal list of viewers, a viewer count, a gift runway and a tips line. setRoomInfo has to be
 * called before updateHeader and the other update methods, since they read roomInfo. The viewer
 * list is filled by a server refresh limited to one request per second. After that, addOnlineUser
 * and removeOnlineUser keep it up to date, with additions placed by level, and updateUserNum turns
 * the result into the shown count. Delayed work goes through one scheduler, which stopDisplays and
 * detaching cancel.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.http.bean.JoinLiveUserInfoBean;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.LiveUserHeaderResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.onlive.LiveEventPoster;
import com.dalvotix.bufu.onlive.adapter.LiveHeaderAdapter;
import com.dalvotix.bufu.onlive.bean.LiveGiftAllBean;
import com.dalvotix.bufu.onlive.bean.LiveHeaderUserBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;
import com.dalvotix.bufu.onlive.bean.json.MessageUserBean;
import com.dalvotix.bufu.onlive.component.LiveGiftRunWay;
import com.dalvotix.bufu.onlive.component.LiveTipsTextView;
import com.dalvotix.bufu.onlive.component.dialog.LiveVerticalUserInfoDialog;
import com.dalvotix.bufu.onlive.helper.JoinLiveUserMapper;
import com.dalvotix.bufu.onlive.helper.LiveRoomApi;
import com.dalvotix.bufu.tools.AnimationListeners;
import com.dalvotix.bufu.tools.DelayedTaskScheduler;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.video.VideoRequests;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.widget.HeaderView;

import java.util.List;

/**
 * 直播间头部：主播信息、观众列表、礼物跑道与提示
 */
public class OnLiveHeader extends RelativeLayout {

    private static final int MAX_DISPLAY_USERS = 20;

    /**
     * 一秒
     */
    public static final long ONE_SECOND_MS = 1000;

    /**
     * 礼物跑道
     */
    @BindView(R.id.gift_way)
    LiveGiftRunWay mGiftWayView;
    /**
     * 票数布局
     */
    @BindView(R.id.ticket_lay)
    LinearLayout mTickerLay;


    @BindView(R.id.normal_head_lay)
    View mHeadLayout;

    /**
     * 主播头像
     */
    @BindView(R.id.host_header)
    HeaderView mHeaderView;

    /**
     * 主播用户名
     */
    @BindView(R.id.host_name)
    TextView mHostName;
    /**
     * bufu号
     */
    @BindView(R.id.bufu_no)
    TextView mBufuNoView;
    /**
     * 头部可以滚动的list列表
     */
    @BindView(R.id.headerRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * 关注按钮
     */
    @BindView(R.id.care_button)
    ImageView mCareButton;
    /**
     * 金币盒子
     */
    @BindView(R.id.gold_coin_lay)
    View mGoldBoxLay;

    @BindView(R.id.tipsView)
    LiveTipsTextView mTipsTextView;

    /**
     * ticket的数量
     */
    @BindView(R.id.ticket_num)
    TextView mTicketNum;


    /**
     * 头部user列表适配器
     */
    LiveHeaderAdapter adapter;


    /**
     * 上次请求观众列表的时间
     */
    private long lastRequestTime;

    private int counter;

    /**
     * 观看人数
     */
    @BindView(R.id.user_num)
    TextView mUserNumView;

    /**
     * Holds the 10-second care-button hide and any deferred refresh; both are cancelled through
     * cancelAll in stopDisplays and onDetachedFromWindow.
     */
    private DelayedTaskScheduler handler;
    LiveRoomInfoBean roomInfo;

    /**
     * The running show or hide set, or null when none is running; each new transition cancels it
     * first.
     */
    private AnimatorSet animatorSet;


    /**
     * Order matters: the layout must be inflated before ButterKnife binds into it, and the adapter
     * created in bindViews must exist before setupRecyclerView and bindAdapterListener use it.
     */
    public OnLiveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.onlive_main_header, this);
        bindViews();
        setupRecyclerView();
        bindAdapterListener();
    }

    public OnLiveHeader(Context context) {
        this(context, null);
    }


    /**
     * 绑定控件
     */
    private void bindViews() {
        ButterKnife.bind(this);
        //recyclerview的adpter
        adapter = new LiveHeaderAdapter(getContext());

        this.handler = DelayedTaskScheduler.create();


    }

    /**
     * 对recyclerview的初始化
     */
    private void setupRecyclerView() {
        // Horizontal and not reversed, so index 0 is the leftmost avatar.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // With no item animator, the insert and remove notifications below update the list without
        // the default animations.
        mRecyclerView.setItemAnimator(null);
    }

    /**
     * 绑定adpter的监听：点击观众头像弹出用户信息
     */
    private void bindAdapterListener() {
        adapter.setOnItemClickListener((parent, holder, view, position) -> {
            if (position >= 0 && position < adapter.getItemCount()) {
                LiveUserBean user = adapter.getItem(position);
                new LiveVerticalUserInfoDialog(getContext(), user, roomInfo).show();
            }
        });
    }

    /**
     * 主播头像、关注按钮和金币盒子的点击
     */
    @OnClick({R.id.care_button, R.id.host_header, R.id.gold_coin_lay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.host_header: {
                // The host has no list entry, so a MessageUserBean is built from roomInfo's host
                // fields to give the dialog the same LiveUserBean shape the viewer list uses.
                MessageUserBean userBean = new MessageUserBean(roomInfo.getRoomId(), roomInfo.getUserBean().getId(), roomInfo.getUserBean().getLevel(), roomInfo.getUserBean().getAvatar(), roomInfo.getUserBean().getName(), roomInfo.getUserBean().getAuthImage());
                LiveUserBean user = new LiveUserBean(userBean);
                LiveVerticalUserInfoDialog dialog = new LiveVerticalUserInfoDialog(getContext(), user, roomInfo);
                dialog.show();
                break;
            }
            case R.id.care_button: {
                // Follows the host; the button is hidden only after the request succeeds.
                followUser(roomInfo.getUserBean().getId());

                break;
            }

            case R.id.gold_coin_lay: {
                // Only records the dismissal; the box itself is hidden by updateHeader on its next
                // run or by hideGoldBox.
                if (!UserUtils.isGoldBoxDismissed()) {
                    UserUtils.setGoldBoxDismissed(true);
                }
                break;
            }
        }
    }

    /**
     * 设置房间的相关信息
     */
    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
        // The gift runway gets the same room info object, so both share one instance.
        mGiftWayView.setRoomInfo(roomInfo);
    }

    /**
     * 更新头部信息
     */
    public void updateHeader() {


        mHeaderView.setHeadImg(roomInfo.getUserBean().getAvatar());

        mHeaderView.setSub(roomInfo.getUserBean().getAuthImage());
        mHeaderView.setSubColor(2, getContext().getResources().getColor(R.color.white));

        mHostName.setText(roomInfo.getUserBean().getName());

        // The gold box shows only in rooms of type 1 while the user has not dismissed it; any
        // other type, or a dismissed box, hides it.
        if (roomInfo.getType() == 1 && !UserUtils.isGoldBoxDismissed()) {
            mGoldBoxLay.setVisibility(VISIBLE);
        } else {
            mGoldBoxLay.setVisibility(GONE);
        }

        // For type 0 this hides the button, but the is_attention check below sets its visibility
        // again in every case.
        if (roomInfo.getType() == 0) {
            mCareButton.setVisibility(GONE);
        }

        updateTicket();
        // An is_attention of 0 hides the follow button. Any other value shows it at full alpha,
        // since an earlier fade may have left it at 0, and schedules the fade-out 10000 ms later.
        if (roomInfo.getUserBean().getIs_attention() == 0) {
            mCareButton.setVisibility(GONE);
        } else {
            mCareButton.setVisibility(VISIBLE);
            mCareButton.setAlpha(1);

            /**
             * 10秒后隐藏关注按钮
             */
            handler.post(this::animateCareButtonOut
                    , 10000);

        }



        /**
         * 刷新用户头像
         */
        refreshOnlineUsers();


        /**
         * 更新用户数量
         */
        updateUserNum();
    }




    /**
     * 更新票数
     */
    public void updateTicket() {
        // The ticket count shown is the host's money field from roomInfo.
        mTicketNum.setText(String.valueOf(roomInfo.getUserBean().getMoney()));


    }


    /**
     * 拿取网络观众信息
     */
    public void refreshOnlineUsers() {


        long thisTime = System.currentTimeMillis();

        long delta = thisTime - lastRequestTime;

        // Throttle: if the last request started less than a second ago, the call is deferred by
        // the rest of that second. For example, a call 300 ms after the last one is retried 700 ms
        // later. lock is the token both for cancelling an earlier deferred retry and for
        // scheduling the new one. lastRequestTime starts at 0, so the first call always goes out.
        if (delta < ONE_SECOND_MS) {

            //避免多次请求的限制
            handler.cancel(lock);
            handler.scheduleWithToken(this::refreshOnlineUsers, ONE_SECOND_MS - delta, lock);

        } else {
            // The time is stamped before the request, so the window counts from when a request
            // starts, not from when it returns.
            lastRequestTime = thisTime;

            LiveRoomApi.getLiveUserHeader(roomInfo.getRoomId(), new OnRequestSimpleListener() {
                @Override
                public void onRequestSuccess(Object response) {
                    LiveUserHeaderResult result = (LiveUserHeaderResult) response;
                    handleUserHeader(result);
                }

                public void handleUserHeader(LiveUserHeaderResult result) {
                    // A missing or empty list returns early, leaving the current avatars and count
                    // as they were.
                    List<JoinLiveUserInfoBean> userInfos = result.getBody().getOnline_users();
                    if (userInfos == null || userInfos.isEmpty()) {
                        return;
                    }
                    // The whole list is replaced in the server's order, which discards any level
                    // order built up by insertUserSorted.
                    adapter.clear();
                    /**
                     * 加载用户
                     */
                    for (JoinLiveUserInfoBean user : userInfos) {

                        adapter.add(new LiveHeaderUserBean(JoinLiveUserMapper.toLiveUserBean(user)));
                    }

                    adapter.notifyDataSetChanged();
                    // The server's online number becomes the room count first, then updateUserNum
                    // decides what to display.
                    roomInfo.setUserCount(result.getBody().getOnline_number());
                    updateUserNum();

                }


            }, getContext());
        }
    }


    /**
     * 隐藏关注选项
     */
    public void animateCareButtonOut() {
        // Returns at once if the button is already gone, so later calls from the timer, a follow
        // or hideCareButton do nothing.
        if (mCareButton.getVisibility() == GONE) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator anim = ObjectAnimator.ofFloat(mCareButton, "alpha", 1, 0);
        ValueAnimator heightAnimator = new ValueAnimator();
        // The layout width shrinks by exactly the button's width while the button fades, so
        // neighbouring views close the gap smoothly; e.g. a 300 px layout with a 60 px button goes
        // from 300 to 240.
        heightAnimator.setObjectValues(mHeadLayout.getWidth(), mHeadLayout.getWidth() - mCareButton.getWidth());
        heightAnimator.setEvaluator(new TypeEvaluator() {
            @Override
            public Object evaluate(float fraction, Object startValue, Object endValue) {
                return interpolate(fraction,
                        (Integer) startValue,
                        (Integer) endValue);
            }

            // Linear step between the two ints: at fraction 0.5 from 300 to 240 this gives 300 -
            // 60 * 0.5 = 270. The decelerate interpolator set below shapes the fraction before it
            // arrives here.
            public Integer interpolate(float fraction, Integer startValue, Integer endValue) {
                return (int) (startValue - (startValue - endValue) * fraction);
            }
        });
        heightAnimator.addUpdateListener(animation -> {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHeadLayout.getLayoutParams();
            // Each frame writes a fixed pixel width into the layout params; the cast assumes
            // mHeadLayout sits in a RelativeLayout.
            params.width = (Integer) animation.getAnimatedValue();
            mHeadLayout.setLayoutParams(params);
        });
        set.play(anim).with(heightAnimator);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimationListeners.AnimatorEndListener()
        {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the fixed width is replaced by WRAP_CONTENT, so the layout sizes
                // itself again without the hidden button instead of keeping the last animated
                // pixel width.
                mCareButton.setVisibility(GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHeadLayout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                mHeadLayout.setLayoutParams(params);
            }
        });
        set.start();
    }

    /**
     * 更新观众数量
     */
    public void updateUserNum() {
        int count = roomInfo.getUserCount();
        // Below 50, the count shown is the number of avatars in the list, not roomInfo's count.
        // For example, a room count of 30 with 20 avatars shows 20 and also stores 20 back into
        // roomInfo, while a count of 120 is kept as is.
        if (count < 50) {
            count = adapter.getItemCount();
        }
        roomInfo.setUserCount(count);
        // StringHelper formats the number, and the suffix is the Chinese counter for people.
        mUserNumView.setText(String.format("%s人", StringHelper.formatCount(count)));

    }

    public void onCountChanged(int count) {

    }

    /**
     * 添加观众
     */
    public void addOnlineUser(LiveHeaderUserBean user) {


        boolean find = false;
        // Linear scan by uid; a viewer already in the list is not inserted again, but the count is
        // still refreshed.
        for (LiveUserBean bean : adapter.getItems()) {
            if (user.getUid() == bean.getUid()) {
                find = true;
                break;
            }
        }
        if (!find) {

            insertUserSorted(user);
        }

        updateUserNum();
    }


    /**
     * 按等级添加用户至adpter
     */
    private void insertUserSorted(LiveHeaderUserBean user) {
        // Binary search over a list ordered from highest to lowest level, using compareLevel,
        // where 1 means the new user ranks after mid. pos follows min, or stops at a mid of equal
        // level. Example: levels 30, 20, 10 and a new level 25. Mid 1 (20) gives -1, so max
        // becomes 0 and pos 0. Mid 0 (30) gives 1, so min becomes 1 and pos 1, and the loop ends
        // with pos 1.
        int min = 0;
        int max = adapter.getItemCount() - 1;
        int pos = 0;
        while (min <= max) {
            int mid = (min + max) / 2;
            LiveUserBean m = adapter.getItem(mid);
            int compare = compareLevel(user, m);
            if (compare == 1) {
                min = mid + 1;

            } else if (compare == -1) {
                max = mid - 1;
            } else {
                pos = mid;

                break;
            }
            pos = min;
        }

        // For positions up to 10 the searched pos is not used. With 10 or fewer items the user is
        // appended at the end; otherwise the user goes to index 11. Only positions above 10 insert
        // at pos. In the example above, with 3 items the level-25 user is appended at index 3.
        if (pos <= 10) {
            if (adapter.getItemCount() <= 10) {
                adapter.add(user);
                adapter.notifyItemInserted(adapter.getItemCount() - 1);
            } else {
                adapter.insert(user, 11);
                adapter.notifyItemInserted(11);
            }
        } else {

            adapter.insert(user, pos);
            adapter.notifyItemInserted(pos);
        }


    }

    /**
     * Returns 1 when data has the lower level, -1 when higher and 0 when equal, so higher levels
     * sort toward the front.
     */
    private int compareLevel(LiveUserBean data, LiveUserBean m) {
        if (data.getLevel() < m.getLevel()) {
            return 1;
        } else if (data.getLevel() > m.getLevel()) {
            return -1;
        } else {

            return 0;
        }
    }

    /**
     * 用户退出
     */
    public void removeOnlineUser(long uid) {
        // The room count is lowered by one whether or not uid was in the list, and updateUserNum
        // may then replace it with the avatar count.
        removeUserFromAdapter(uid);
        roomInfo.setUserCount(roomInfo.getUserCount() - 1);
        updateUserNum();
    }

    /**
     * 用户头像移除
     */
    private void removeUserFromAdapter(long uid) {
        // Each entry with a matching uid is removed and reported at its index.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (uid == adapter.getItem(i).getUid()) {
                adapter.removeAt(i);
                adapter.notifyItemRemoved(i);
            }
        }
    }

    /**
     * 礼物的展示
     */
    public void showGift(LiveGiftAllBean bean) {
        mGiftWayView.addGift(bean);
    }

    /**
     * 金币隐藏
     */
    public void hideGoldBox() {
        mGoldBoxLay.setVisibility(GONE);
    }

    /**
     * 提示的展示
     */
    public void showTips(String text) {
        mTipsTextView.addText(text);
    }

    /**
     * 退出时，动画停息
     */
    public void stopDisplays() {
        // Cancels every scheduled task, including the care-button hide and any deferred refresh,
        // then clears the gift runway and the tips.
        handler.cancelAll();
        mGiftWayView.clear();
        mTipsTextView.reset();
    }


    /**
     * Token used by refreshOnlineUsers for cancelling and scheduling its deferred retry. As a
     * field initialiser it exists before the constructor body runs.
     */
    private Object lock = new Object();

    /**
     * 隐藏头部
     */
    public void hideContent() {
        // AnimatorSet.cancel also calls the old set's end listener, which sets animatorSet to null
        // before the new set is assigned on the next line.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();

        animatorSet.addListener(new AnimationListeners.AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The views become INVISIBLE rather than GONE, so they keep their space in the
                // layout while hidden.
                mTickerLay.setVisibility(INVISIBLE);
                mHeadLayout.setVisibility(INVISIBLE);
                mRecyclerView.setVisibility(INVISIBLE);
                animatorSet = null;
            }
        });
        animatorSet.playTogether(
                AnimationListeners.slideOut(mTickerLay, 350, 1, 0),
                AnimationListeners.fadeOut(mTickerLay, 350, 0),
                AnimationListeners.scaleOut(mHeadLayout, 350, 2, 0),
                AnimationListeners.fadeOut(mHeadLayout, 350, 0),
                AnimationListeners.scaleOut(mRecyclerView, 350, 2, 0),
                AnimationListeners.fadeOut(mRecyclerView, 350, 0));


        animatorSet.start();

    }

    /**
     * 展现头部
     */
    public void showContent() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();

        animatorSet.addListener(new AnimationListeners.AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The views are made visible when the set starts, since hideContent left them
                // INVISIBLE and the fade and scale would otherwise not be seen.
                mTickerLay.setVisibility(VISIBLE);
                mHeadLayout.setVisibility(VISIBLE);
                mRecyclerView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet = null;
            }
        });
        animatorSet.playTogether(
                AnimationListeners.slideIn(mTickerLay, 350, 1, 0),
                AnimationListeners.fadeIn(mTickerLay, 350, 0),
                AnimationListeners.scaleIn(mHeadLayout, 200, 2, 0),
                AnimationListeners.fadeIn(mHeadLayout, 350, 0),
                AnimationListeners.scaleIn(mRecyclerView, 200, 2, 0),
                AnimationListeners.fadeIn(mRecyclerView, 350, 0));


        animatorSet.start();
    }


    /**
     * 用户关注
     */
    private void followUser(final long userId) {
        VideoRequests.follow(userId, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object response) {
                AttentionResult result = (AttentionResult) response;
                handleAttentionResult(result);
            }

            public void handleAttentionResult(AttentionResult result) {

                // A successful follow posts the attention event for this user id and an event for
                // the host, then fades the button and shows the server's message.
                EventBusPoster.postAttention(new EventBusAttentionBean(userId, 0));
                LiveEventPoster.postAttentionHost();

                animateCareButtonOut();
                ToastUtils.show(result.responseMessage);
            }

            @Override
            public void onError(int errorCode, String message) {
                // On failure only the server message is shown, and the button stays.
                ToastUtils.show(message);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels pending tasks, so the 10-second hide or a deferred refresh does not
        // run against a view no longer on screen.
        handler.cancelAll();
    }

    /**
     * Same as animateCareButtonOut, so it returns at once if the button is already gone.
     */
    public void hideCareButton() {
        animateCareButtonOut();
    }
}
