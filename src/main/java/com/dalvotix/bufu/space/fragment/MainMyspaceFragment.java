/*
 * Shows the signed-in user's own profile page: avatar, name, counters, notice dots, draft and
 * bind-phone indicators, and taps on each row that open other screens. requestUserDetail sends the
 * user's uid and a stored time through VolleyClient, and UserDetailSuccessListener passes the
 * reply's body to updateUserInfo, which fills the views and sets the notice flags. EventBus
 * subscribers patch single counters or trigger a new request. hasChatNotice and hasMsgNotice
 * together decide when a cleared message tip is posted, and onClick reads userInfo for ids.
 * onViewReady binds views before anything touches them, and onDestroy cancels requests tagged with
 * this fragment and unregisters it.
 */
package com.dalvotix.bufu.space.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.ChatMessageBean;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.EventBusSupportBean;
import com.dalvotix.bufu.bean.http.bean.UserDetailBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.UserDetailRequest;
import com.dalvotix.bufu.fragment.BaseLazyFragment;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.message.activity.MessageListActivity;
import com.dalvotix.bufu.message.activity.SystemListActivity;
import com.dalvotix.bufu.message.activity.WebActivity;
import com.dalvotix.bufu.shooting.record.DraftManager;
import com.dalvotix.bufu.shooting.activity.SelfWorkActivity;
import com.dalvotix.bufu.space.activity.BindPhoneActivity;
import com.dalvotix.bufu.space.activity.GiverListActivity;
import com.dalvotix.bufu.space.activity.MyspaceIncomeActivity;
import com.dalvotix.bufu.space.activity.MyspaceLevel;
import com.dalvotix.bufu.space.activity.MyspaceRecharge;
import com.dalvotix.bufu.space.activity.MyspaceSettingActivity;
import com.dalvotix.bufu.space.activity.MyspaceVideoListActivity;
import com.dalvotix.bufu.space.activity.OtherSpaceActivity;
import com.dalvotix.bufu.space.activity.SpaceAttentionList;
import com.dalvotix.bufu.space.activity.SpaceFansList;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.ThumbnailUrlBuilder;
import com.dalvotix.bufu.tools.LogUtil;
import com.dalvotix.bufu.tools.ServerConfig;
import com.dalvotix.bufu.tools.DateUtils;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class MainMyspaceFragment extends BaseLazyFragment implements View.OnClickListener {
    private final String tag = "MainMyspaceFragment";

    /**
     * Chat and system notice flags. The global message tip is posted as false only when the other
     * flag is also false, and each flag is cleared when its row is tapped.
     */
    private boolean hasChatNotice;
    private boolean hasMsgNotice;
    /**
     * Set only when getIsGift() equals 1, and gates opening the gift list in onClick.
     */
    private boolean hasGiftNotice;
    /**
     * Filled by updateUserInfo and copied to the clipboard on a long press of mBufuNum, so it
     * stays null until the first update.
     */
    private String bufuNo;

    @BindView(R.id.headView)
    ImageView mHeadView;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.sex)
    ImageView mSex;
    @BindView(R.id.level)
    TextView mLevel;
    @BindView(R.id.bufuNum)
    TextView mBufuNum;
    @BindView(R.id.editInfo)
    RelativeLayout mInfoBtn;
    @BindView(R.id.attentionLay)
    LinearLayout mAttentionLay;
    @BindView(R.id.attentionNum)
    TextView mAttentionNum;
    @BindView(R.id.fansLay)
    RelativeLayout mFansLay;
    @BindView(R.id.fansNum)
    TextView mFansNum;
    @BindView(R.id.addFansNum)
    TextView mAddFansNum;
    @BindView(R.id.videoLay)
    LinearLayout mVideoLay;
    @BindView(R.id.videoNum)
    TextView mVideoNum;
    @BindView(R.id.giftLay)
    LinearLayout mGiftLay;
    @BindView(R.id.praiseLay)
    LinearLayout mPraiseLay;
    @BindView(R.id.msgLay)
    RelativeLayout mMsgLay;
    @BindView(R.id.msgTip)
    View mMsgTip;
    @BindView(R.id.chatLay)
    RelativeLayout mChatLay;
    @BindView(R.id.chatTip)
    View mChatTip;
    @BindView(R.id.accountLay)
    RelativeLayout mAccountLay;
    @BindView(R.id.incomeLay)
    RelativeLayout mIncomeLay;
    @BindView(R.id.incomeNum)
    TextView mIncomeNum;
    @BindView(R.id.accountNum)
    TextView mAccountNum;
    @BindView(R.id.draftLay)
    RelativeLayout mDraftLay;
    @BindView(R.id.draftTip)
    View mDraftTip;
    @BindView(R.id.settingLay)
    RelativeLayout mSettingLay;
    @BindView(R.id.expertLay)
    RelativeLayout mExpertLay;
    @BindView(R.id.levelLay)
    LinearLayout mLevelLay;
    @BindView(R.id.ll_unbind_mobile)
    LinearLayout ll_unbind_mobile;


    /**
     * Seeded from UserUtils.getUserInfo() in initViews, then replaced by each detail reply and
     * each "myInfoUpdata" event. onClick reads ids and amounts from it.
     */
    UserInfoBean userInfo;

    /**
     * Requests are added with this fragment as their tag, which is what lets onDestroy cancel them
     * by tag.
     */
    private VolleyClient volleyClient = VolleyClient.getInstance();

    public MainMyspaceFragment() {
        super();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myspace_content_view;
    }

    @Override
    protected void onViewReady() {
        EventBus.getDefault().register(this);
        // Views must be bound before initViews, because the click listeners and updateUserInfo
        // write to the bound fields.
        bindViews(rootView);
        initViews();
    }

    @Override
    protected boolean shouldShowLoading() {
        return false;
    }

    private void bindViews(View rootView) {
        // ButterKnife finds MainMyspaceFragment_ViewBinding and uses it to fill every @BindView
        // field from rootView.
        ButterKnife.bind(this, rootView);
    }

    private void initViews() {
        EventBus.getDefault().register(this);
        // Uses the locally cached info, so onClick has an id to send before the network reply
        // arrives.
        userInfo = UserUtils.getUserInfo();
        requestUserDetail();
        bindClickListeners();
    }

    private void bindClickListeners() {
        mInfoBtn.setOnClickListener(this);
        mAttentionLay.setOnClickListener(this);
        mMsgLay.setOnClickListener(this);
        mFansLay.setOnClickListener(this);
        mAccountLay.setOnClickListener(this);
        mIncomeLay.setOnClickListener(this);
        mGiftLay.setOnClickListener(this);
        mChatLay.setOnClickListener(this);
        mDraftLay.setOnClickListener(this);
        mVideoLay.setOnClickListener(this);
        mPraiseLay.setOnClickListener(this);
        mSettingLay.setOnClickListener(this);
        mExpertLay.setOnClickListener(this);
        mLevelLay.setOnClickListener(this);
        ll_unbind_mobile.setOnClickListener(this);
        // The number row takes a long press only. It copies bufuNo as plain text labelled
        // "bufuNum" and returns true to consume the press.
        mBufuNum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("bufuNum", bufuNo);
                cmb.setPrimaryClip(clip);
                ToastUtils.show("不服号已成功复制！");
                return true;
            }
        });
    }

    /**
     * Called from the detail reply and from the "myInfoUpdata" event. It sets flags and tip events
     * first, then fills the views, and stores info last so onClick matches what is shown.
     */
    void updateUserInfo(UserInfoBean info) {
        bufuNo = info.getDisagree_no();
        // A positive personal notice sum shows the chat dot and posts a true message tip.
        if (info.getPersonal_notice_sum() > 0) {
            mChatTip.setVisibility(View.VISIBLE);
            hasChatNotice = true;
            EventBusPoster.postMessageTip(true);
        } else {
            mChatTip.setVisibility(View.GONE);
            hasChatNotice = false;
        }
        // On a zero notice sum, false is posted only if there is no chat notice. For example,
        // personal 3 and notice 0 shows the chat dot, posts true, hides the message dot and posts
        // no false.
        if (info.getNotice_sum() > 0) {
            mMsgTip.setVisibility(View.VISIBLE);
            hasMsgNotice = true;
            EventBusPoster.postMessageTip(true);
            EventBusPoster.postMessageTip(true);
        } else {
            mMsgTip.setVisibility(View.GONE);
            hasMsgNotice = false;
            if (!hasChatNotice) {
                EventBusPoster.postMessageTip(false);
            }
        }
        // The avatar URL is passed through ThumbnailUrlBuilder with size 200 before loading.
        ImageLoader.loadAvatar(context, ThumbnailUrlBuilder.buildThumbnailUrl(info.getAvatars_url(), 200), mHeadView);
        mName.setText(info.getNick_name());
        // Sex 0 picks the man icon, and every other value picks the woman icon.
        if (info.getSex() == 0) {
            mSex.setImageResource(R.drawable.space_man);
        } else {
            mSex.setImageResource(R.drawable.space_woman);
        }
        mLevel.setText(String.valueOf(info.getLevel()));
        mBufuNum.setText(info.getDisagree_no());
        mAttentionNum.setText(String.valueOf(info.getAnumber()));
        // The badge shows getAttention_num only when it is positive. The attention counter above
        // uses getAnumber instead.
        if (info.getAttention_num() > 0) {
            mAddFansNum.setVisibility(View.VISIBLE);
            mAddFansNum.setText(String.valueOf(info.getAttention_num()));
        } else {
            mAddFansNum.setVisibility(View.GONE);
        }
        mFansNum.setText(String.valueOf(info.getFnumber()));
        mVideoNum.setText(String.valueOf(info.getMnumber()));
        mAccountNum.setText(String.valueOf(info.getApp_coin_sum()));
        // Appends "票" to the fu_sum value, so 12 shows as "12票".
        mIncomeNum.setText(String.format("%s票", info.getFu_sum()));

        if (info.getIsGift() == 1) {
            hasGiftNotice = true;
        } else {
            hasGiftNotice = false;
        }
        updateDraftTip();
        // The bind-phone row is shown only when mobile_status is 0.
        if(info.getMobile_status()==0){
            ll_unbind_mobile.setVisibility(View.VISIBLE);
        }else{
            ll_unbind_mobile.setVisibility(View.GONE);
        }
        this.userInfo = info;
    }

    @Override
    public void onClick(View view) {
        // Each case picks the target screen by the clicked view's id. Cases that read userInfo
        // need it to be non-null.
        switch (view.getId()) {
            case R.id.videoLay:
                // The video row and the editInfo row both open OtherSpaceActivity with the user's
                // id.
                Intent videoIntent = new Intent(context, OtherSpaceActivity.class);
                videoIntent.putExtra("id", userInfo.getId());
                context.startActivity(videoIntent);
                break;
            case R.id.attentionLay:
                Intent intent_attention=new Intent(getActivity(), SpaceAttentionList.class);
                intent_attention.putExtra("id",userInfo.getId());
                startActivity(intent_attention);
                break;
            case R.id.fansLay:
                Intent intent_fans=new Intent(getActivity(), SpaceFansList.class);
                intent_fans.putExtra("id",userInfo.getId());
                startActivity(intent_fans);
                break;
            case R.id.levelLay:
                startActivity(new Intent(context, MyspaceLevel.class));
                break;
            case R.id.editInfo:
                Intent intent = new Intent(context, OtherSpaceActivity.class);
                intent.putExtra("id", userInfo.getId());
                context.startActivity(intent);
                break;
            case R.id.giftLay:
                if (hasGiftNotice) {
                    startActivity(new Intent(context, GiverListActivity.class));
                } else {
                    ToastUtils.show("您还没有收到礼物哦~");
                }
                break;
            case R.id.praiseLay:
                Intent lovein = new Intent(context, MyspaceVideoListActivity.class);
                // Opens the video list with type 1.
                lovein.putExtra("type", 1);
                startActivity(lovein);
                break;
            case R.id.msgLay:
                // Hides the message dot and posts false only when there is no chat notice, then
                // opens the message list with "type" set to true.
                mMsgTip.setVisibility(View.GONE);
                hasMsgNotice = false;
                if (!hasChatNotice) {
                    EventBusPoster.postMessageTip(false);
                }
                Intent messageIntent = new Intent(context, MessageListActivity.class);
                messageIntent.putExtra("type", true);
                startActivity(messageIntent);
                break;
            case R.id.chatLay:
                // Mirrors the message row: the chat dot is cleared, and false is posted only when
                // there is no system notice.
                mChatTip.setVisibility(View.GONE);
                hasChatNotice = false;
                if (!hasMsgNotice) {
                    EventBusPoster.postMessageTip(false);
                }
                startActivity(new Intent(context, SystemListActivity.class));
                break;
            case R.id.ll_unbind_mobile:
                startActivity(new Intent(getActivity(), BindPhoneActivity.class));
                break;
            case R.id.accountLay:
                Intent intent_recharge = new Intent(getActivity(), MyspaceRecharge.class);
                intent_recharge.putExtra("rechargeHead", userInfo.getAvatars_url());
                intent_recharge.putExtra("rechargeName", userInfo.getNick_name());
                startActivity(intent_recharge);

                break;
            case R.id.incomeLay:
                // The income screen opens only for a positive fu_sum, which is passed as
                // "ticketNum". Zero does nothing.
                if(userInfo.getFu_sum()>0) {
                    Intent intent_temp = new Intent(getActivity(), MyspaceIncomeActivity.class);
                    intent_temp.putExtra("ticketNum", userInfo.getFu_sum());
                    startActivity(intent_temp);
                }
                break;
            case R.id.draftLay:
                startActivity(new Intent(context, SelfWorkActivity.class));
                break;
            case R.id.expertLay:
                Intent intent_expert = new Intent(getActivity(), WebActivity.class);
                // The page URL and share_url are the same path on ServerConfig's base URL, and the
                // title and content share one string.
                intent_expert.putExtra("url", ServerConfig.getBaseUrl() + "/wx/a16.html?");
                intent_expert.putExtra("share_title", "不服达人养成计划");
                intent_expert.putExtra("share_content", "不服达人养成计划");
                intent_expert.putExtra("share_url", ServerConfig.getBaseUrl() + "/wx/a16.html?");
                intent_expert.putExtra("share_image", "http://static.example/upload_file/image/darenyangcheng.png");
                startActivity(intent_expert);
                break;
            case R.id.settingLay:
                startActivity(new Intent(getActivity(), MyspaceSettingActivity.class));
                break;
        }
    }

    @org.simple.eventbus.Subscriber(tag = "myInfoUpdata")
    private void receiveUpdata(UserInfoBean infoBean) {
        // The new info goes into UserManager before the views update, and the second log reads
        // back the cached info after that set.
        UserManager.getInstance().setUserInfo(infoBean);
        Logger.info(tag, "receiveUpdata_1_" + infoBean.toString());
        Logger.info(tag, "receiveUpdata_2_" + UserUtils.getUserInfo().toString());
        updateUserInfo(infoBean);
        Logger.debug("EventBus", "Myinfo-接收更新通知成功=" + infoBean.toString());
    }

    /**
     * 关注
     */
    @org.simple.eventbus.Subscriber(tag = "EventBususerInfoattention")
    private void receiveAttention(EventBusAttentionBean bean) {
        // The count comes from the cached user info, not from the event bean, so it changes only
        // if the cache already holds the new value.
        mAttentionNum.setText("" + UserUtils.getUserInfo().getAnumber());
        Logger.debug("EventBus", "MainMyspaceFragment接收关注消息成功=" + bean.toString());
    }

    /**
     * 点赞
     */
    @org.simple.eventbus.Subscriber(tag = "EventBususerInfolove")
    private void receiveSupport(EventBusSupportBean bean) {
        // Only logs; a praise event changes no view.
        Logger.debug("EventBus", "VideoHeader-接收点赞消息成功=" + bean.toString());
    }

    /**
     * 删除视频
     */
    @org.simple.eventbus.Subscriber(tag = "EventBususerInfodelVideo")
    private void receiveSendVideo(Long videoId) {
        // Shows the cached video count. The deleted id is only logged.
        mVideoNum.setText("" + UserUtils.getUserInfo().getMnumber());
        Logger.debug("EventBus", "MainMyspaceFragment接收删除视频消息成功=" + videoId);
    }

    /**
     * 发布视频
     * 成功则加数量
     */
    @org.simple.eventbus.Subscriber(tag = "sendVideo")
    private void receiveSendVideo(int count) {
        // Adds one to mnumber on the bean returned by UserUtils.getUserInfo() and shows the
        // result, so 4 becomes 5. The count argument is only logged.
        UserInfoBean bean = UserUtils.getUserInfo();
        int c = bean.getMnumber() + 1;
        bean.setMnumber(c);
        mVideoNum.setText("" + c);
        Logger.debug("EventBus", "MainMyspaceFragment接收视频发布成功=" + count);
    }

    /**
     * 填写信息后重新请求用户信息
     */
    @org.simple.eventbus.Subscriber(tag = "sendWhiteInfo")
    private void receiveWhiteInfo(String code) {
        // Fetches the user details again after the profile is filled in. The code is only logged.
        checkLazyLoad();
        Logger.debug("EventBus", "MainMyspaceFragment 接收填写信息成功 code = " + code);
    }

    /**
     * 接收发布视频管理器信息数量发生改变时
     */
    @org.simple.eventbus.Subscriber(tag = "sendManagerInfoChange")
    private void receiveSendManagerInfoChange(Long sequence) {
        // Recomputes the draft dot whenever the draft count changes.
        updateDraftTip();
        Logger.debug("EventBus", "MainMyspaceFragment接收发布视频管理器信息数量发生改变时成功 sequence = " + sequence);
    }

    @org.simple.eventbus.Subscriber(tag = "sendUpdateCoin")
    private void receiveUpdataCoin(int coin) {
        // Only positive coin values replace the text, so 0 leaves the previous balance shown.
        if (coin > 0) {
            mAccountNum.setText("" + coin);
        }
        Logger.debug("EventBus", "MainMyspaceFragment接收不服币发生变化 coin=" + coin);
    }

    /**
     * 接收聊天信息
     */
    @org.simple.eventbus.Subscriber(tag = "chatMessageReceiver")
    private void receiveSendImage(ChatMessageBean message) {
        // Sets the chat flag and posts a true tip but leaves mChatTip's visibility unchanged.
        if (message != null) {
            hasChatNotice = true;
            EventBusPoster.postMessageTip(true);
        }
    }

    private void updateDraftTip() {
        // 更新草稿箱信息
        if (DraftManager.getInstance().getDraftCount() > 0) {
            mDraftTip.setVisibility(View.VISIBLE);
        } else {
            mDraftTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
        // Reloads only for a logged-in user.
        if (UserUtils.isLogin())
            checkLazyLoad();
    }

    @Override
    public void onLoadEnd() {
        super.onLoadEnd();
    }

    /**
     * Public entry point used by onLoadStart and the "sendWhiteInfo" event. It delegates to
     * requestUserDetail.
     */
    public void checkLazyLoad() {
        //请求网络
        requestUserDetail();
    }

    private void requestUserDetail() {
        // Does nothing when no user is logged in.
        if (UserUtils.isLogin()) {
            UserDetailRequest detailRequest = new UserDetailRequest();
            detailRequest.setUid(UserUtils.getUid());
            // 信息提示时间
            String timeStr = LogUtil.getString("sysMsgTime", null);
            if (timeStr == null || TextUtils.isEmpty(timeStr)) {
                timeStr = DateUtils.getCurrentTime();
            }
            LogUtil.put("sysMsgTime", DateUtils.getCurrentTime());
            detailRequest.setTime(timeStr);
            // 网络请求
            ObjectRequest request = new ObjectRequest(detailRequest,
                    UserDetailBean.class, UserDetailSuccessListener.create(this),
                    RequestFailListener.getInstance(), this);
            // A success goes to UserDetailSuccessListener bound to this fragment, and a failure
            // shows the error message as a toast.
            volleyClient.addRequest(request);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this fragment so their replies do not reach it,
        // then stops EventBus delivery.
        volleyClient.cancelAll(this);
        EventBus.getDefault().unregister(this);
    }
}
