/*
 * Base dialog that shows a live-room user's profile card: subclasses supply the layout and every
 * view through abstract getters, and this class fills and wires them. The constructor inflates the
 * layout, binds what the LiveUserBean already holds, registers on the event bus, sends the card
 * request and then attaches click handlers. The card response stores userCard and clears the
 * pending flags that block follow and report. Follow and report run as Volley requests tagged with
 * this dialog, and their helper listener classes write the package-private flags back. Follow
 * results come back through the event bus to receiveAttention, and dismiss unregisters and cancels
 * every request tagged with this dialog.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.params.LiveReportRequest;
import com.dalvotix.bufu.bean.http.params.UserCardInfoRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.UserCardInfoResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.LiveEventPoster;
import com.dalvotix.bufu.onlive.bean.ChatUserBean;
import com.dalvotix.bufu.onlive.bean.LiveMessageBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;
import com.dalvotix.bufu.onlive.bean.LiveUserCardBean;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.ActionSheet.ActionSheetBuilder;

import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public abstract class UserCardDialog extends BaseDialog {

    /**
     * Root view inflated from getLayoutId in setupContentView; a touch-down on it closes the
     * dialog through UserCardTouchListener.
     */
    protected View contentView;

    /**
     * User whose card is shown; its uid is the follow target and selects which event bus follow
     * messages this dialog reacts to.
     */
    LiveUserBean user;

    /**
     * Full card data from the server; null until the card request succeeds, and chat, follow and
     * report all check it before acting.
     */
    LiveUserCardBean userCard;

    /**
     * Set while a follow request is in flight; it starts true so following is blocked until the
     * card response clears it, and both follow listeners reset it.
     */
    boolean attentionPending = true;

    /**
     * Cleared together with the other flags when the card response arrives.
     */
    boolean loadingAvatar = true;

    /**
     * Blocks reportUser while a report is in flight; it starts true until the card response clears
     * it, and both report listeners reset it.
     */
    boolean reportPending = true;

    boolean loadingGuard = true;

    /**
     * Set by ReportSuccessListener after a successful report; reportUser then refuses any further
     * report from this dialog instance.
     */
    boolean hasReported;

    /**
     * Room the card was opened in; its type and owner id choose the report flow, and its id goes
     * out with the card and report requests.
     */
    private LiveRoomInfoBean roomInfo;

    private Context context;

    private boolean pending;

    /**
     * The order matters: bindData needs the views from the inflated layout, and bindListeners
     * reads the report button's activated state that bindData sets.
     */
    public UserCardDialog(@NonNull Context context, @NonNull LiveUserBean user, @NonNull LiveRoomInfoBean roomInfo) {
        super(context, R.style.Dialog);
        this.context = context;
        this.user = user;
        this.roomInfo = roomInfo;
        setupContentView();
        bindData();
        bindListeners();
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    protected abstract void postAttentionHost();

    protected abstract ImageView getCloseIcon();

    /**
     * 个人卡片容器
     */
    protected abstract RelativeLayout postTakeCover();

    /**
     * 昵称
     */
    protected abstract TextView getNickNameText();

    /**
     * 头像
     */
    protected abstract HeaderView getAvatarView();

    protected abstract ImageView getAuthImageView();

    /**
     * 性别
     */
    protected abstract ImageView getSexIcon();

    /**
     * 用户等级
     */
    protected abstract TextView getLevelText();

    protected abstract ImageView getVipBadge();

    protected abstract ImageView getVipFrameImage();

    /**
     * 不服号
     */
    protected abstract TextView getDisagreeNoText();

    protected abstract TextView getCoinText();

    /**
     * 城市
     */
    protected abstract TextView getCityText();

    /**
     * 认证
     */
    protected abstract TextView getAuthText();


    protected abstract TextView getSignatureText();

    protected abstract HeaderView getGiverAvatar1();

    protected abstract HeaderView getGiverAvatar2();

    protected abstract HeaderView getGiverAvatar3();

    protected abstract View getTopAvatarView();

    protected abstract TextView getAttentionCountText();

    protected abstract TextView getFanCountText();

    protected abstract TextView getFriendCountText();

    /**
     * 底部栏
     */
    protected abstract View getBottomBar();

    protected abstract TextView getInfoText1();

    protected abstract TextView getInfoText2();

    protected abstract TextView getInfoText3();

    protected abstract TextView getInfoText4();

    protected abstract View getBottomAvatarView();

    /**
     * 私聊
     */
    protected abstract View getChatButton();

    /**
     * 关注
     */
    protected abstract TextView getAttentionButton();

    /**
     * 举报
     */
    protected abstract TextView getReportButton();

    /**
     * Inflates with a null parent and sets the content view first, so the subclass hook at the end
     * runs once the view hierarchy exists.
     */
    private void setupContentView() {
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(contentView);
        postAttentionHost();
    }

    private void bindData() {

        // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
        getWindow().setLayout(-1, -1);

        String nickName = user.getNickName();
        // Names of 8 or more characters are cut to their first 7 plus an ellipsis, e.g. a
        // 10-character name shows 7 characters and "..."; a 7-character name is kept whole.
        if (nickName != null && nickName.length() >= 8) {
            nickName = nickName.substring(0, 7) + "...";
        }
        getNickNameText().setText(nickName);

        // Formats with the default locale, e.g. level 12 becomes LV.12.
        getLevelText().setText(String.format(Locale.getDefault(), "LV.%d", user.getLevel()));

        getAvatarView().setHeadImg(user.getAvatars());

        //认证图标
        loadAuthImage(user.getAuthImage());

        // Type 1 rooms, or a card for the room's owner, get an activated report button with the
        // report label; bindListeners then sends its clicks straight to the report choice sheet
        // instead of the menu.
        if (roomInfo.getType() == 1 || user.getUid() == roomInfo.getUserBean().getId()) {
            getReportButton().setText("举报");
            getReportButton().setActivated(true);
        }

        // Viewing one's own card hides the whole bottom bar.
        if (user.getUid() == (UserUtils.getUserId())) {
            getBottomBar().setVisibility(View.GONE);
        }

        getAvatarView().setTag(user.getUid());
        getTopAvatarView().setTag(user.getUid());
        getBottomAvatarView().setTag(user.getUid());

        // Registered here and unregistered in dismiss, so follow events reach the dialog only
        // while it is open.
        EventBus.getDefault().register(this);

        requestUserCard();
    }

    /**
     * Restyles the card for VIP users: it swaps the close icon, card and bottom backgrounds and
     * frame, turns the texts white and picks the level badge width from the level.
     */
    private void applyVipStyle(int level) {
        getCloseIcon().setImageResource(R.drawable.live_vip_userinfo_close);
        postTakeCover().setBackgroundResource(R.drawable.live_vip_userinfo_bg);
        getVipBadge().setVisibility(View.VISIBLE);
        getVipFrameImage().setImageResource(R.drawable.live_vip_userinfo_frame);
        getNickNameText().setTextColor(context.getResources().getColor(R.color.redTextColor));
        // Levels above 9 have at least two digits and get the wider badge, e.g. level 10 uses
        // vip_level_bg while level 9 uses the short one.
        if (level > 9)
            getLevelText().setBackgroundResource(R.drawable.vip_level_bg);
        else
            getLevelText().setBackgroundResource(R.drawable.vip_level_bg_short);
        getLevelText().setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
        // The left padding is converted from dp to pixels, while the top padding of 2 is in raw
        // pixels.
        getLevelText().setPadding(DensityUtils.dp2px(20.0F), 2, 0, 0);
        getDisagreeNoText().setTextColor(Color.WHITE);
        getCityText().setTextColor(Color.WHITE);
        // Compound drawables are drawn only with explicit bounds; using the minimum size shows the
        // address icon at its natural size left of the city text.
        Drawable drawable = context.getResources().getDrawable(R.drawable.vip_address);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            getCityText().setCompoundDrawables(drawable, null, null, null);
        }
        getAuthText().setTextColor(Color.WHITE);
        getSignatureText().setTextColor(Color.WHITE);
        getInfoText1().setTextColor(Color.WHITE);
        getInfoText2().setTextColor(Color.WHITE);
        getInfoText3().setTextColor(Color.WHITE);
        getInfoText4().setTextColor(Color.WHITE);
        getBottomBar().setBackgroundResource(R.drawable.live_vip_userinfo_bg_bottom);
    }

    private void bindListeners() {
        // Any touch-down that reaches the root view closes the dialog.
        contentView.setOnTouchListener(UserCardTouchListener.create(this));
        getCloseIcon().setOnClickListener(v -> dismiss());
        getChatButton().setOnClickListener(v -> {
            // Chat opens only once card data has arrived and the login check passes; the chat
            // target takes ids and names from the card but the avatar from the LiveUserBean.
            if (userCard != null && UserUtils.checkLogin(getContext())) {
                ChatUserBean bean = new ChatUserBean();
                bean.setUid(userCard.getId());
                bean.setAut_url(userCard.getAuth_image());
                bean.setHead_url(user.getAvatars());
                bean.setUserName(userCard.getNick_name());
                LiveEventPoster.postMessageFind(bean);
                dismiss();
            }
        });
        getAttentionButton().setOnClickListener(v -> toggleAttention());
        // Branches on the activated state set in bindData: activated buttons go straight to the
        // report choices, others first show a one-item menu that needs card data.
        if (getReportButton().isActivated()) {
            getReportButton().setOnClickListener(v -> showReportDialog());
        } else {
            getReportButton().setOnClickListener(v -> showReportMenu());
        }
    }

    private void requestUserCard() {
        // Falls back to the user's own room id when no room info is present.
        String roomId = roomInfo != null ? roomInfo.getRoomId() : user.getRoomId();
        UserCardInfoRequest request = new UserCardInfoRequest(roomId, UserUtils.getUserId(), user.getUid());
        // Tagged with this dialog so dismiss can cancel it; on success all four flags are cleared
        // at once and the views are filled, while a failure only shows a toast and leaves userCard
        // null, so chat, follow and report stay blocked.
        ObjectRequest httpRequest = new ObjectRequest<>(request, UserCardInfoResult.class,
                response -> {
                    userCard = response.getBody();
                    attentionPending = false;
                    loadingAvatar = false;
                    reportPending = false;
                    loadingGuard = false;
                    fillUserCard();
                }, (code, msg) -> ToastUtils.show(msg), this);
        VolleyClient.getInstance().addRequest(httpRequest);
    }

    /**
     * Does nothing when the response body was null; givers fill up to three avatars in list order,
     * e.g. a two-entry list fills avatars 1 and 2 and leaves 3 untouched.
     */
    final void fillUserCard() {
        if (userCard != null) {
            List<LiveUserCardBean.GuardUserBean> giverlist = userCard.getGiverlist();
            if (giverlist != null && !giverlist.isEmpty()) {
                getGiverAvatar1().setHeadImg(giverlist.get(0).getAvatars_url());
                getGiverAvatar1().setSub(giverlist.get(0).getAuth_image());
                getGiverAvatar1().setTag(giverlist.get(0).getId());
                if (giverlist.size() > 1) {
                    getGiverAvatar2().setHeadImg(giverlist.get(1).getAvatars_url());
                    getGiverAvatar2().setSub(giverlist.get(1).getAuth_image());
                    getGiverAvatar2().setTag(giverlist.get(1).getId());
                    if (giverlist.size() > 2) {
                        getGiverAvatar3().setHeadImg(giverlist.get(2).getAvatars_url());
                        getGiverAvatar3().setSub(giverlist.get(2).getAuth_image());
                        getGiverAvatar3().setTag(giverlist.get(2).getId());
                    }
                }
            }

            // Reloads the auth icon from the card, so an empty card value hides the icon even if
            // the LiveUserBean had one.
            loadAuthImage(userCard.getAuth_image());

            // Sex 0 shows the male icon and selects the nickname text; any other value shows the
            // female icon.
            if (userCard.getSex() == 0) {
                getSexIcon().setImageResource(R.drawable.man_icon);
            } else {
                getSexIcon().setImageResource(R.drawable.woman_icon);
            }
            getDisagreeNoText().setText("不服号 " + userCard.getDisagree_no());
            getNickNameText().setSelected(userCard.getSex() == 0);
            getCoinText().setText(StringHelper.formatCount(userCard.getSend_app_coin_sum()));
            if (!TextUtils.isEmpty(userCard.getCity_name())) {
                String name = userCard.getCity_name();
                // City names longer than 7 characters are cut to 7 plus an ellipsis, so exactly 7
                // stays whole; the nickname rule in bindData cuts at 8.
                if (name.length() > 7)
                    name = name.substring(0, 7) + "...";
                getCityText().setText(name);
            }
            if (!TextUtils.isEmpty(userCard.getAuth())) {
                getAuthText().setText(userCard.getAuth());
                getAuthText().setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(userCard.getSignature())) {
                getSignatureText().setText("该用户没有留下任何签名！");
            } else {
                getSignatureText().setText(userCard.getSignature());
            }
            // is_attention 0 means already followed, the same 0 state receiveAttention uses;
            // otherwise the layout's default label stays.
            if (userCard.getIs_attention() == 0) {
                getAttentionButton().setText("已关注");
                getAttentionButton().setSelected(true);
            }
            getAttentionCountText().setText(StringHelper.formatCount(userCard.getAnumber()));
            getFanCountText().setText(StringHelper.formatCount(userCard.getFnumber()));
            getFriendCountText().setText(StringHelper.formatCount(userCard.getFu_sum()));
        }
    }

    /**
     * Hides the auth icon for a null or empty url; otherwise shows it and loads the url into it
     * through ImageLoader.
     */
    private void loadAuthImage(String url) {
        if (TextUtils.isEmpty(url)) {
            getAuthImageView().setVisibility(View.GONE);
        } else {
            getAuthImageView().setVisibility(View.VISIBLE);
            ImageLoader.loadDefault(getContext(), url, getAuthImageView());
        }
    }

    /**
     * Used only for non-activated report buttons; its card check runs before the choice sheet, and
     * reportUser checks again before sending.
     */
    final void showReportMenu() {
        if (userCard == null) {
            ToastUtils.show("请等待数据返回！");
        } else {
            ActionSheetBuilder builder = new ActionSheetBuilder(context);
            builder.addItem("举报", (dialog, which) -> {
                showReportDialog();
                dialog.dismiss();
            });
            builder.setCancelListener(DismissClickListener.getInstance());
            builder.create().show();
        }
    }

    /**
     * Offers two choices: the external site, handled by ReportSiteClickListener, and the in-app
     * report, handled by ReportConfirmClickListener.
     */
    final void showReportDialog() {
        ActionSheetBuilder builder = new ActionSheetBuilder(getContext());
        builder.addItem("去12318网站举报", ReportSiteClickListener.create(this));
        builder.addItem("不服举报", ReportConfirmClickListener.create(this));
        builder.setCancelListener(CancelClickListener.getInstance());
        builder.create().show();
    }

    /**
     * Checks run in order: missing card data, a report in flight, an earlier success; only then is
     * reportPending set before sending, so repeat taps get the wait message.
     */
    final void reportUser() {
        if (userCard == null) {
            ToastUtils.show("请等待数据返回！");
        } else if (reportPending) {
            ToastUtils.show("正在举报中，请稍等！");
        } else if (hasReported) {
            ToastUtils.show("您已经举报过了！");
        } else {
            reportPending = true;
            // Reports the id from the card data within the room from roomInfo.
            LiveReportRequest request = new LiveReportRequest(roomInfo.getRoomId(), UserUtils.getUserId(), userCard.getId());
            ObjectRequest httpRequest = new ObjectRequest<>(request, NullResult.class,
                    ReportSuccessListener.create(this), ReportErrorListener.create(this), this);
            VolleyClient.getInstance().addRequest(httpRequest);
        }
    }

    final void toggleAttention() {
        if (userCard == null) {
            ToastUtils.show("请等待数据返回！");
        } else if (attentionPending) {
            // The wait message names the action by the button's selected state: selected shows the
            // unfollow wording, unselected the follow wording.
            ToastUtils.show(String.format("正在%s中，请稍等！", getAttentionButton().isSelected() ? "取消关注" : "关注"));
        } else {
            // Set before sending so a second tap while in flight only gets the wait message;
            // either attention listener clears it.
            attentionPending = true;
            // The request carries no wanted state; AttentionSuccessListener posts the resulting
            // state from the response code.
            AttentionRequest request = new AttentionRequest(UserUtils.getUserId(), user.getUid());
            ObjectRequest httpRequest = new ObjectRequest<>(request, AttentionResult.class,
                    AttentionSuccessListener.create(this), AttentionErrorListener.create(this), this);
            VolleyClient.getInstance().addRequest(httpRequest);
        }
    }

    /**
     * Receives every follow event on this tag, but only events for this card's uid change the
     * view: state 0 marks followed and adds a fan, any other state marks unfollowed and removes
     * one, e.g. 41 fans become 42 after a follow.
     */
    @Subscriber(tag = "EventBususerInfoattention")
    private void receiveAttention(EventBusAttentionBean event) {
        if (event.getUserId() == user.getUid()) {
            if (event.getIsAttention() == 0) {  // 已关注
                getAttentionButton().setText("已关注");
                getAttentionButton().setSelected(true);
                userCard.setFnumber(userCard.getFnumber() + 1);
                // A follow made in a type 1 room also posts the host-follow event.
                if (roomInfo != null && roomInfo.getType() == 1) {
                    LiveEventPoster.postAttentionHost();
                }
            } else {
                getAttentionButton().setText("关注");
                getAttentionButton().setSelected(false);
                userCard.setFnumber(userCard.getFnumber() - 1);
            }
            getFanCountText().setText(StringHelper.formatCount(userCard.getFnumber()));
        }

        Logger.debug("EventBus", "UserCardDialog接收关注消息成功=" + event.toString());
    }

    /**
     * Besides closing, unregisters from the event bus and cancels every Volley request tagged with
     * this dialog, so card, follow and report responses are not delivered after closing.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
        VolleyClient.getInstance().cancelAll(this);
    }

    /**
     * Builds a chat message of the given type and text carrying this card user's nickname, level
     * and user bean.
     */
    private LiveMessageBean buildChatMessage(int type, String msg) {
        LiveMessageBean bean = new LiveMessageBean(type, msg);
        bean.setName(user.getNickName());
        bean.setLevel(user.getLevel());
        bean.setUserInfo(user);
        return bean;
    }
}
