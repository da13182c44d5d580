/*
 * Shows a profile card for one live-room user in a dialog and lets the viewer follow, message,
 * silence or report that user. The constructor inflates the layout, binds the views, fills them
 * from the LiveUserBean and then wires the listeners. bindUserInfo ends by calling
 * requestUserCard; when that succeeds it stores the LiveUserCardBean in userCard, clears the three
 * busy flags and calls bindCardInfo. The follow, gag and report actions each read userCard and
 * guard themselves with a busy flag plus a done flag. Each sends one ObjectRequest through
 * VolleyClient and resets its busy flag in both callbacks. dismiss calls cancelAll with the same
 * dialog object that every ObjectRequest here receives as its last argument.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.params.GagRequest;
import com.dalvotix.bufu.bean.http.params.LiveReportRequest;
import com.dalvotix.bufu.bean.http.params.UserCardInfoRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.UserCardInfoResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.bean.ChatUserBean;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;
import com.dalvotix.bufu.onlive.bean.LiveUserCardBean;
import com.dalvotix.bufu.onlive.LiveEventPoster;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.onlive.component.dialog.BaseDialog;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.ActionSheet.ActionSheetBuilder;

import java.util.List;

public class LiveVerticalUserInfoDialog extends BaseDialog {
    @BindView(R.id.total_layout)
    View totalLayout;
    @BindView(R.id.close)
    ImageView mCloseView;
    @BindView(R.id.mainLay)
    RelativeLayout mMainLay;
    @BindView(R.id.frame)
    ImageView mFrame;
    @BindView(R.id.head)
    HeaderView mHeadView;//用户头像
    @BindView(R.id.headStroke)
    ImageView mHeadStroke;//头像描边
    @BindView(R.id.guardHead1)
    HeaderView mGuardHead1;//守护1,2,3
    @BindView(R.id.guardHead2)
    HeaderView mGuardHead2;
    @BindView(R.id.guardHead3)
    HeaderView mGuardHead3;
    @BindView(R.id.name)
    TextView mNameView;//用户名称
    @BindView(R.id.sex)
    ImageView mSexView;//性别
    @BindView(R.id.level)
    TextView mLevelView;//等级
    @BindView(R.id.consume)
    TextView mConsumeView;//消费
    @BindView(R.id.local)
    TextView mLocalView;//地区
    @BindView(R.id.prove)
    TextView mProveView;//认证
    @BindView(R.id.content)
    TextView mContentView;//个人介绍
    @BindView(R.id.attentionText)
    TextView mAttentionText;
    @BindView(R.id.fansText)
    TextView mFansText;
    @BindView(R.id.moneyText)
    TextView mMoneyText;
    @BindView(R.id.sendText)
    TextView mSendText;
    @BindView(R.id.attentionLay)
    View mAttentionLayout;//关注布局
    @BindView(R.id.attentionNum)
    TextView mAttentionNumView;//关注
    @BindView(R.id.fansLay)
    View mFansLayout;//粉丝布局
    @BindView(R.id.fansNum)
    TextView mFansNumView;//粉丝
    @BindView(R.id.money)
    TextView mMoneyNumView;
    @BindView(R.id.attention)
    TextView mAttentionView;//加关注
    @BindView(R.id.message)
    TextView mMessageView;//发消息
    @BindView(R.id.gag)
    TextView mGagView;//禁言 || 举报
    @BindView(R.id.bottomLay)
    View mBottomLayout;
    @BindView(R.id.botton_icon)
    ImageView mBottomImg;//底部图标
    @BindView(R.id.bufu_num)
    TextView mBufuNum;//不服号
    @BindView(R.id.line_layout)
    View mLineView;//横线
    @BindView(R.id.line1_ver)
    View mLineVer1;//竖线1
    @BindView(R.id.line2_ver)
    View mLineVer2;//竖线2
    /**
     * Room the card was opened from. It may be null: the room id for the card request then comes
     * from userBean, and the room checks in bindUserInfo and toggleAttention are skipped.
     */
    LiveRoomInfoBean roomInfo;
    /**
     * Card data from the server. It stays null until requestUserCard succeeds, and while it is
     * null the menu, follow and report paths show a wait toast instead of acting.
     */
    LiveUserCardBean userCard;
    LiveUserBean userBean;
    /**
     * The busy flags start true, so follow, gag and report are refused until the card has loaded.
     * Each request sets its flag before sending and clears it in both the success and error
     * callbacks.
     */
    boolean attentionBusy = true;
    boolean gagBusy = true;
    boolean reportBusy = true;
    /**
     * Set from the card's is_limited field or after a successful gag, and never cleared, so repeat
     * gag requests are refused while this dialog lives.
     */
    boolean isGagged = false;
    /**
     * Set after a successful report so that a second report is refused with a toast.
     */
    boolean isReported = false;

    /**
     * Order matters: views must be bound before initViews writes to them. setListeners runs after
     * bindUserInfo because it reads the activated state that bindUserInfo puts on mGagView.
     */
    public LiveVerticalUserInfoDialog(Context context, LiveUserBean bean, LiveRoomInfoBean roomInfo) {
        super(context, R.style.NotBackDialog);
        this.roomInfo = roomInfo;
        userBean = bean;
        View view = LayoutInflater.from(context).inflate(R.layout.component_live_vertical_user_info, null);
        setContentView(view);
        bindViews();
        initViews();
        setListeners();
    }

    private void initViews() {
        bindUserInfo();
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        // 按下即关闭对话框
        totalLayout.setOnTouchListener((v, event) -> {
            // ACTION_MASK strips the pointer index bits, so any finger-down dismisses the dialog.
            // Returning true consumes every event on this layout.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return true;
        });
        mMessageView.setOnClickListener(v -> {
            // Does nothing until the card has loaded and the viewer is logged in. The avatar comes
            // from userBean, while the id, badge and name come from the card.
            if (userCard != null && UserUtils.checkLogin(getContext())) {
                ChatUserBean chatUser = new ChatUserBean();
                chatUser.setUid(userCard.getId());
                chatUser.setAut_url(userCard.getAuth_image());
                chatUser.setHead_url(userBean.getAvatars());
                chatUser.setUserName(userCard.getNick_name());
                LiveEventPoster.postMessageFind(chatUser);
                dismiss();
            }
        });
        mAttentionView.setOnClickListener(v -> toggleAttention());
        // The menu is chosen once, at setup: the report-only menu when bindUserInfo activated the
        // button, otherwise the gag/report menu.
        if (mGagView.isActivated()) {
            mGagView.setOnClickListener(v -> showReportMenu());
        } else {
            mGagView.setOnClickListener(v -> showOperationMenu());
        }
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        ButterKnife.bind(this);
    }

    /**
     * 绑定数据
     */
    public void bindUserInfo() {
        String nickName = userBean.getNickName();
        // Names of 8 or more characters keep their first 7 plus an ellipsis; for example, a
        // 10-character name shows 7 characters and "...".
        if (nickName != null && nickName.length() >= 8) {
            nickName = nickName.substring(0, 7) + "...";
        }
        mNameView.setText(nickName);
        int mlevel = userBean.getLevel();
        // Levels 1–10 get the first badge with 18dp left padding. Every other level gets 16dp and
        // a badge per band of ten up to 50. So level 0 or below takes the second badge, and levels
        // over 50 keep the layout's own background.
        if (mlevel > 0 && mlevel <= 10) {//1-10级
            mLevelView.setBackground(getContext().getResources().getDrawable(R.drawable.space_level_bg1));
            mLevelView.setPadding(DensityUtils.dpToPx(18.0F), 0, 0, 0);
        } else {
            mLevelView.setPadding(DensityUtils.dpToPx(16.0F), 0, 0, 0);
            if (mlevel <= 20) {
                mLevelView.setBackground(getContext().getResources().getDrawable(R.drawable.space_level_bg2));
            } else if (mlevel <= 30) {
                mLevelView.setBackground(getContext().getResources().getDrawable(R.drawable.space_level_bg3));
            } else if (mlevel <= 40) {
                mLevelView.setBackground(getContext().getResources().getDrawable(R.drawable.space_level_bg4));
            } else if (mlevel <= 50) {
                mLevelView.setBackground(getContext().getResources().getDrawable(R.drawable.space_level_bg5));
            }
        }
        mLevelView.setText(String.valueOf(userBean.getLevel()));
        mHeadView.setHeadImg(userBean.getAvatars());
        mHeadView.setSub(userBean.getAuthImage());
        mHeadView.setStroke(5, Color.WHITE);
        // The button becomes report-only, and activated, in rooms of type 1 or when the shown user
        // owns the room.
        if (roomInfo != null && (roomInfo.getType() == 1 || userBean.getUid() == roomInfo.getUserBean().getId())) {
            mGagView.setText("举报");
            mGagView.setActivated(true);
        }
        // Viewing one's own card hides the action bar and its divider.
        if (userBean.getUid() == UserUtils.getUserId()) {//查看自己的资料时不显示底部按钮
            mBottomLayout.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
        }
        mHeadView.setTag(userBean.getUid());
        mAttentionLayout.setTag(userBean.getUid());
        mFansLayout.setTag(userBean.getUid());
        requestUserCard();
    }

    /**
     * Fills the views that need the card response; a null card leaves everything unchanged. Up to
     * three guard avatars are filled in list order, and each nested size check guards the next
     * index. A two-entry list therefore fills heads 1 and 2 and leaves head 3 as laid out.
     */
    final void bindCardInfo() {
        if (userCard != null) {
            List<LiveUserCardBean.GuardUserBean> guards = userCard.getGiverlist();
            if (guards != null && !guards.isEmpty()) {
                mGuardHead1.setHeadImg(guards.get(0).getAvatars_url());
                mGuardHead1.setStroke(3, 0xFFFFE775);
                mGuardHead1.setTag(guards.get(0).getId());
                if (guards.size() > 1) {
                    mGuardHead2.setHeadImg(guards.get(1).getAvatars_url());
                    mGuardHead2.setStroke(3, 0xFFFFE775);
                    mGuardHead2.setTag(guards.get(1).getId());
                    if (guards.size() > 2) {
                        mGuardHead3.setHeadImg(guards.get(2).getAvatars_url());
                        mGuardHead3.setStroke(3, 0xFFFFE775);
                        mGuardHead3.setTag(guards.get(2).getId());
                    }
                }
            }
            // Sex 0 selects the male icon and marks the name view selected; any other value shows
            // the female icon and unselects it.
            if (userCard.getSex() == 0) {
                mSexView.setImageResource(R.drawable.space_man);
            } else {
                mSexView.setImageResource(R.drawable.space_woman);
            }
            mBufuNum.setText("不服号 " + userCard.getDisagree_no());
            mNameView.setSelected(userCard.getSex() == 0);
            String strMoney = StringHelper.formatCount(userCard.getSend_app_coin_sum());
            mConsumeView.setText(strMoney);
            if (!TextUtils.isEmpty(userCard.getCity_name())) {
                String city = userCard.getCity_name();
                // Same cut as the nickname: a city of more than 7 characters keeps its first 7
                // plus an ellipsis. An empty city leaves the layout text in place.
                if (city.length() > 7) {
                    city = city.substring(0, 7) + "...";
                }
                mLocalView.setText(city);
            }
            if (!TextUtils.isEmpty(userCard.getAuth())) {
                mProveView.setText(userCard.getAuth());
                mProveView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(userCard.getSignature())) {
                mContentView.setText("该用户没有留下任何签名！");
            } else {
                mContentView.setText(userCard.getSignature());
            }
            // An is_attention of 0 is shown as already following; for any other value the button
            // keeps its layout text.
            if (userCard.getIs_attention() == 0) {
                mAttentionView.setText("已关注");
                mAttentionView.setSelected(true);
            }
            if (userCard.getIs_limited() == 1) {
                isGagged = true;
            }
            mAttentionNumView.setText(StringHelper.formatCount(userCard.getAnumber()));
            mFansNumView.setText(StringHelper.formatCount(userCard.getFnumber()));
            mMoneyNumView.setText(StringHelper.formatCount(userCard.getFu_sum()));
        }
    }

    private void requestUserCard() {
        // The room id comes from roomInfo when present, else from the user bean. The request
        // carries the viewer's id and the shown user's uid.
        String room = roomInfo != null ? roomInfo.getRoomId() : userBean.getRoomId();
        UserCardInfoRequest params = new UserCardInfoRequest(room, UserUtils.getUserId(), userBean.getUid());
        // Success stores the card, unlocks all three actions and fills the card views. An error
        // only shows its message, so the busy flags keep their current values.
        ObjectRequest req = new ObjectRequest<>(params, UserCardInfoResult.class, result -> {
            userCard = result.getBody();
            attentionBusy = false;
            gagBusy = false;
            reportBusy = false;
            bindCardInfo();
        }, (code, msg) -> ToastUtils.show(msg), this);
        VolleyClient.getInstance().addRequest(req);
    }

    /**
     * Requires the card. Gag is offered only outside type-1 rooms, report is always offered, and
     * each item closes the sheet after starting its action.
     */
    final void showOperationMenu() {
        if (userCard == null) {
            ToastUtils.show("请等待数据返回！");
            return;
        }
        ActionSheetBuilder builder = new ActionSheetBuilder(getContext());
        if (roomInfo.getType() != 1) {
            builder.addItem("禁言", (di, which) -> {
                requestGag();
                di.dismiss();
            });
        }
        builder.addItem("举报", (di, which) -> {
            showReportMenu();
            di.dismiss();
        });
        builder.setCancelListener((di, which) -> di.dismiss());
        builder.create().show();
    }

    /**
     * Refuses while a gag is in flight or once the user is marked gagged. On success it posts a
     * type-1 chat message built from userBean, marks the user gagged and unlocks.
     */
    final void requestGag() {
        if (gagBusy) {
            ToastUtils.show("正在禁言中，请稍等！");
            return;
        }
        if (isGagged) {
            ToastUtils.show("您已经禁言该用户了！");
            return;
        }
        gagBusy = true;
        GagRequest params = new GagRequest(roomInfo.getRoomId(), userCard.getId());
        ObjectRequest req = new ObjectRequest<>(params, NullResult.class, result -> {
            LiveEventPoster.postHostGagUser(buildMessage(1, "被禁言了"));
            ToastUtils.show(result.responseMessage);
            isGagged = true;
            gagBusy = false;
        }, (code, msg) -> {
            ToastUtils.show(msg);
            gagBusy = false;
        }, this);
        VolleyClient.getInstance().addRequest(req);
    }

    /**
     * Offers an external reporting site, opened through an ACTION_VIEW intent, or the in-app
     * report. The in-app path goes through requestReport, which makes its own card check.
     */
    final void showReportMenu() {
        ActionSheetBuilder builder = new ActionSheetBuilder(getContext());
        builder.addItem("去12318网站举报", (di, which) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://jb.ccm.gov.cn"));
            getContext().startActivity(intent);
            di.dismiss();
        });
        builder.addItem("不服举报", (di, which) -> {
            requestReport();
            di.dismiss();
        });
        builder.setCancelListener((di, which) -> di.dismiss());
        builder.create().show();
    }

    /**
     * 处理举报
     */
    final void requestReport() {
        // Same guard order as the other actions: card loaded, no report in flight, not already
        // reported.
        if (userCard == null) {
            ToastUtils.show("请等待数据返回！");
            return;
        }
        if (reportBusy) {
            ToastUtils.show("正在举报中，请稍等！");
            return;
        }
        if (isReported) {
            ToastUtils.show("您已经举报过了！");
            return;
        }
        reportBusy = true;
        LiveReportRequest pm = new LiveReportRequest(roomInfo.getRoomId(), UserUtils.getUserId(), userCard.getId());
        ObjectRequest req = new ObjectRequest<>(pm, NullResult.class, result -> {
            // Only the report-only button changes its label; on the gag/report button the text
            // stays as it was.
            if (mGagView.isActivated()) {
                mGagView.setText("已举报");
            }
            ToastUtils.show(result.responseMessage);
            isReported = true;
            reportBusy = false;
        }, (code, msg) -> {
            ToastUtils.show(msg);
            reportBusy = false;
        }, this);
        VolleyClient.getInstance().addRequest(req);
    }

    /**
     * Sends one request, and the result code, not the current button state, decides the new label,
     * selection and fan count.
     */
    final void toggleAttention() {
        if (userCard == null) {
            ToastUtils.show("请等待数据返回！");
            return;
        }
        if (attentionBusy) {
            // The wait message names unfollow or follow from the button's selected state.
            ToastUtils.show(String.format("正在%s中，请稍等！", mAttentionView.isSelected() ? "取消关注" : "关注"));
            return;
        }
        attentionBusy = true;
        AttentionRequest pm = new AttentionRequest(UserUtils.getUserId(), userBean.getUid());
        ObjectRequest req = new ObjectRequest<>(pm, AttentionResult.class, result -> {
            // Code 1 means now following: the label, the selected state and a local fan count of
            // +1 are applied. Any other code reverses them and subtracts 1; for example, 12 fans
            // become 13 on follow and 11 on unfollow.
            if (result.getBody().getCode() == 1) {
                mAttentionView.setText("已关注");
                mAttentionView.setSelected(true);
                userCard.setFnumber(userCard.getFnumber() + 1);
                mFansNumView.setText(StringHelper.formatCount(userCard.getFnumber()));
                // 关注了当前房间的主播
                if (roomInfo != null && roomInfo.getType() == 1 && userCard.getId() == roomInfo.getUserBean().getId()) {
                    // Reached only in type-1 rooms when the followed user is the room's owner.
                    LiveEventPoster.postAttentionHost();
                }
            } else {
                mAttentionView.setText("+关注");
                mAttentionView.setSelected(false);
                userCard.setFnumber(userCard.getFnumber() - 1);
                mFansNumView.setText(StringHelper.formatCount(userCard.getFnumber()));
            }
            ToastUtils.show(result.responseMessage);
            attentionBusy = false;
        }, (code, msg) -> {
            ToastUtils.show(msg);
            attentionBusy = false;
        }, this);
        VolleyClient.getInstance().addRequest(req);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Uses the same dialog object that every ObjectRequest in this class was created with.
        VolleyClient.getInstance().cancelAll(this);
    }

    /**
     * Wraps a chat message of the given type with the shown user's name, level and bean;
     * requestGag calls it with type 1.
     */
    final LiveMessageBean buildMessage(int type, String msg) {
        LiveMessageBean mBean = new LiveMessageBean(type, msg);
        mBean.setName(userBean.getNickName());
        mBean.setLevel(userBean.getLevel());
        mBean.setUserInfo(userBean);
        return mBean;
    }
}
