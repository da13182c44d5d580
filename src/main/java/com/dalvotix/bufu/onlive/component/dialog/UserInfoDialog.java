/*
 * Base for a live-room user card; a subclass supplies the layout and views through getLayoutId,
 * bindViews and the abstract getters. The constructor inflates the layout, fills views from the
 * LiveUserBean, attaches listeners and requests the full card data; onUserCardSuccess stores that
 * result as cardBean, lifts the pending flags and fills the rest. Follow, gag, report and manager
 * actions each send a Volley request guarded by their own pending flag, and the callbacks update
 * card state and toast the server message. receiveAttention updates the follow button from
 * EventBus attention events; dismiss unregisters from the bus and cancels this dialog's tagged
 * requests.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.content.Context;
import android.content.DialogInterface;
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
import com.dalvotix.bufu.bean.http.params.GagRequest;
import com.dalvotix.bufu.bean.http.params.LiveReportRequest;
import com.dalvotix.bufu.bean.http.params.LiveRoomManagerRequest;
import com.dalvotix.bufu.bean.http.params.UserCardInfoRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.LiveRoomManagerResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.UserCardInfoResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestFailListener;
import com.dalvotix.bufu.http.OnRequestSuccessListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.LiveEventPoster;
import com.dalvotix.bufu.onlive.bean.ChatUserBean;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.bean.LiveUserBean;
import com.dalvotix.bufu.onlive.bean.LiveUserCardBean;
import com.dalvotix.bufu.tools.DensityUtils;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.UserInfoHolder;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.ActionSheet;
import com.dalvotix.bufu.widget.HeaderView;

import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 用户名片弹窗
 */
public abstract class UserInfoDialog extends BaseDialog {
    /**
     * The card's user as given to the constructor; its uid keys the card request, the follow
     * request and the attention-event filter.
     */
    LiveUserBean userBean;
    LiveRoomInfoBean roomInfo;
    /**
     * Null until onUserCardSuccess stores the card body; showManagerMenu, report and
     * toggleAttention toast a wait message while it is null, and onFollowClick does nothing.
     */
    LiveUserCardBean cardBean;
    /**
     * Every pending flag starts true, so gag, report, setManager and toggleAttention only toast a
     * wait message until onUserCardSuccess clears them; afterwards an action sets its flag while
     * its request is in flight.
     */
    boolean attentionPending = true;
    /**
     * Set by a successful gag or by card data with is_limited 1 and never cleared in this class,
     * so once true gag only toasts.
     */
    boolean gagged;
    boolean gagPending = true;
    /**
     * Set after a successful report; while true, report refuses to send again for the life of this
     * dialog.
     */
    boolean reported;
    boolean reportPending = true;
    boolean managerPending = true;
    protected View contentView;
    private Context context;
    private boolean isVip;

    public UserInfoDialog(@NonNull Context context, @NonNull LiveUserBean userBean, @NonNull LiveRoomInfoBean roomInfo) {
        super(context, R.style.Dialog);
        this.context = context;
        this.userBean = userBean;
        this.roomInfo = roomInfo;
        this.isVip = userBean.getIsVIP() == 1;
        // Order matters: initView runs bindViews so the getters return views, bindData then sets
        // the report button's activated state, and bindListeners reads that state to choose the
        // button's listener.
        initView();
        bindData();
        bindListeners();
    }

    /**
     * 返回布局Id
     */
    protected abstract int getLayoutId();

    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(contentView);
        bindViews();
    }

    /**
     * 绑定View
     */
    protected abstract void bindViews();


    private void bindData() {
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        // VIP styling runs before the texts below are set; it changes colors, backgrounds,
        // typeface and padding, not texts.
        if(isVip)
            applyVipStyle(userBean.getLevel());

        String nickName = userBean.getNickName();
        // Names of 8 or more characters keep their first 7 plus an ellipsis, e.g. "ABCDEFGHI"
        // becomes "ABCDEFG..."; a 7-character name or null passes through unchanged.
        if (nickName != null && nickName.length() >= 8) {
            nickName = nickName.substring(0, 7) + "...";
        }
        getNickNameView().setText(nickName);

        // Level 12 reads "L12" on a VIP card and "LV.12" otherwise.
        getLevelView().setText(String.format(Locale.getDefault(), isVip ? "L%d" : "LV.%d", userBean.getLevel()));

        getHeadView().setHeadImg(userBean.getAvatars());

        // Shows the auth badge from the LiveUserBean at once; bindCardInfo later replaces it with
        // the card's own auth image.
        showAuthImage(userBean.getAuthImage());

        // Report-only mode: a type 3 room whose extra type is not 1, or a card belonging to the
        // room's host or pk user, relabels and activates the button; a viewer's card in a type 0
        // room stays unactivated.
        if ((roomInfo.getType() == 3 && roomInfo.getExtraType() != 1) || userBean.getUid() == roomInfo.getUserBean().getId() || userBean.getUid() == roomInfo.getPkUserBean().getId()) {
            getReportButton().setText("举报");
            getReportButton().setActivated(true);
        }

        if (userBean.getUid() == UserInfoHolder.getUserId()) {
            getVipBottomView().setVisibility(View.GONE);
        }

        getHeadView().setTag(userBean.getUid());
        getCardAvatarView().setTag(userBean.getUid());
        getUserIdView().setTag(userBean.getUid());

        // Registered here and unregistered in dismiss, so receiveAttention only gets events while
        // the card is open; the card request goes out last, once the basic data is shown.
        EventBus.getDefault().register(this);
        requestUserCardInfo();
    }

    /**
     * Levels above 9 get vip_level_bg and others vip_level_bg_short, so level 10 uses the first
     * and level 9 the second.
     */
    private void applyVipStyle(int level) {
        getCloseButton().setImageResource(R.drawable.live_vip_userinfo_close);
        getVipBackground().setBackgroundResource(R.drawable.live_vip_userinfo_bg);
        getVipFrameView().setVisibility(View.VISIBLE);

        getVipTopFrame().setImageResource(R.drawable.live_vip_userinfo_frame);

        getNickNameView().setTextColor(context.getResources().getColor(R.color.redTextColor));

        //等级
        if(level>9)
            getLevelView().setBackgroundResource(R.drawable.vip_level_bg);
        else
            getLevelView().setBackgroundResource(R.drawable.vip_level_bg_short);

        getLevelView().setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);

        // Left padding is 20 dp converted to pixels; the top padding of 2 is raw pixels.
        getLevelView().setPadding(DensityUtils.dp2px(20.0F),2,0,0);

        getDisagreeNoView().setTextColor(Color.WHITE);

        getCityView().setTextColor(Color.WHITE);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; with empty bounds the icon would not show.
        Drawable mDrawable= context.getResources().getDrawable(R.drawable.vip_address);
        if(mDrawable !=null) {
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            getCityView().setCompoundDrawables(mDrawable, null, null, null);
        }

        getAuthView().setTextColor(Color.WHITE);
        getSignatureView().setTextColor(Color.WHITE);

        getAgeView().setTextColor(Color.WHITE);
        getCountryView().setTextColor(Color.WHITE);
        getTitleView().setTextColor(Color.WHITE);
        getSubtitleView().setTextColor(Color.WHITE);

        getVipBottomView().setBackgroundResource(R.drawable.live_vip_userinfo_bg_bottom);
    }

    private void bindListeners() {
        contentView.setOnTouchListener(TouchDismissListener.create(this));

        getCloseButton().setOnClickListener(DismissClickListener2.create(this));
        getChatButton().setOnClickListener(FollowClickListener.create(this));
        getAttentionButton().setOnClickListener(ReportClickListener2.create(this));
        // Depends on bindData having run: an activated button gets BlockClickListener, any other
        // gets ShareClickListener.
        if (getReportButton().isActivated()) {
            getReportButton().setOnClickListener(BlockClickListener.create(this));
        } else {
            getReportButton().setOnClickListener(ShareClickListener.create(this));
        }
    }

    /**
     * These getters are called from the constructor right after bindViews, so a subclass must have
     * its views ready by then.
     */
    protected abstract RelativeLayout getVipBackground();

    protected abstract ImageView getVipTopFrame();

    protected abstract View getVipBottomView();

    protected abstract ImageView getCloseButton();

    protected abstract TextView getReportButton();

    protected abstract View getChatButton();

    protected abstract TextView getAttentionButton();

    protected abstract TextView getGiftCountView();

    protected abstract TextView getFollowerCountView();

    protected abstract TextView getFansCountView();

    protected abstract TextView getSignatureView();

    protected abstract TextView getAuthView();

    protected abstract TextView getCityView();

    protected abstract TextView getDisagreeNoView();

    protected abstract TextView getAgeView();

    protected abstract TextView getCountryView();

    protected abstract TextView getTitleView();

    protected abstract TextView getSubtitleView();

    protected abstract TextView getCoinView();

    protected abstract TextView getLevelView();

    protected abstract ImageView getSexIcon();

    protected abstract TextView getNickNameView();

    protected abstract HeaderView getHeadView();

    protected abstract ImageView getVipFrameView();

    protected abstract ImageView getAuthImageView();

    private void requestUserCardInfo() {
        // Uses the room's id when roomInfo is present and falls back to the id stored on the
        // LiveUserBean.
        String roomId = roomInfo != null ? roomInfo.getRoomId() : userBean.getRoomId();
        UserCardInfoRequest request = new UserCardInfoRequest(roomId, UserInfoHolder.getUserId(), userBean.getUid());
        OnRequestFailListener errorListener = UserCardErrorListener.getInstance();
        OnRequestSuccessListener successListener = UserCardSuccessListener.create(this);
        // The last argument, this dialog, is the same object dismiss passes to cancelAll.
        ObjectRequest objectRequest = new ObjectRequest<>(request, UserCardInfoResult.class, successListener, errorListener, this);
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    void bindCardInfo() {
        if (cardBean != null) {
            // Givers fill the three giver views in order: a list of two leaves the third view
            // untouched, and entries past the third are ignored.
            List<LiveUserCardBean.GuardUserBean> giverlist = cardBean.getGiverlist();
            if (giverlist != null && !giverlist.isEmpty()) {
                getGiverView1().setHeadImg(giverlist.get(0).getAvatars_url());
                getGiverView1().setSub(giverlist.get(0).getAuth_image());
                getGiverView1().setTag(giverlist.get(0).getId());
                if (giverlist.size() > 1) {
                    getGiverView2().setHeadImg(giverlist.get(1).getAvatars_url());
                    getGiverView2().setSub(giverlist.get(1).getAuth_image());
                    getGiverView2().setTag(giverlist.get(1).getId());
                    if (giverlist.size() > 2) {
                        getGiverView3().setHeadImg(giverlist.get(2).getAvatars_url());
                        getGiverView3().setSub(giverlist.get(2).getAuth_image());
                        getGiverView3().setTag(giverlist.get(2).getId());
                    }
                }
            }
            // Replaces the badge set from the LiveUserBean; an empty card auth image hides it.
            showAuthImage(cardBean.getAuth_image());

            // Sex 0 shows the man icon and any other value the woman icon; the same sex 0 test
            // sets the nickname view's selected state below.
            if(cardBean.getSex()==0){
                getSexIcon().setImageResource(R.drawable.man_icon);
            }else{
                getSexIcon().setImageResource(R.drawable.woman_icon);
            }

            getDisagreeNoView().setText("不服号 "+cardBean.getDisagree_no());

            getNickNameView().setSelected(cardBean.getSex() == 0);
            getCoinView().setText(StringHelper.formatCount(cardBean.getSend_app_coin_sum()));
            // An empty city name leaves the view as it was; a longer one is cut to 7 characters
            // plus an ellipsis, e.g. "ABCDEFGH" becomes "ABCDEFG...".
            if (!TextUtils.isEmpty(cardBean.getCity_name())) {

                String cityName = cardBean.getCity_name();
                if(cityName.length()>7){
                    cityName = cityName.substring(0,7)+"...";
                }

                getCityView().setText(cityName);

            }
            // An empty auth text leaves the auth view's text and visibility unchanged.
            if (!TextUtils.isEmpty(cardBean.getAuth())) {
                getAuthView().setText(cardBean.getAuth());
                getAuthView().setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(cardBean.getSignature())) {
                getSignatureView().setText("该用户没有留下任何签名！");
            } else {
                getSignatureView().setText(cardBean.getSignature());
            }
            // is_attention 0 means already followed, matching receiveAttention where 0 also means
            // followed; any other value leaves the button as laid out.
            if (cardBean.getIs_attention() == 0) {
                getAttentionButton().setText("已关注");
                getAttentionButton().setSelected(true);
            }
            // Only turns gagged on; a card with is_limited other than 1 does not undo an earlier
            // successful gag.
            if(cardBean.getIs_limited() == 1){
                // 如果为1禁言
                gagged = true;
            }
            // The follower count comes from fnumber, which receiveAttention later moves by one per
            // follow change.
            getFansCountView().setText(StringHelper.formatCount(cardBean.getAnumber()));
            getFollowerCountView().setText(StringHelper.formatCount(cardBean.getFnumber()));
            getGiftCountView().setText(StringHelper.formatCount(cardBean.getFu_sum()));
        }
    }

    /**
     * An empty or null url hides the badge; otherwise it is shown and ImageLoader fills it.
     */
    private void showAuthImage(String url) {
        if (TextUtils.isEmpty(url)) {
            getAuthImageView().setVisibility(View.GONE);
        } else {
            getAuthImageView().setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getContext(), url, getAuthImageView());
        }
    }

    protected abstract HeaderView getGiverView1();

    protected abstract HeaderView getGiverView2();

    protected abstract HeaderView getGiverView3();

    protected abstract View getCardAvatarView();

    protected abstract View getUserIdView();

    void showManagerMenu() {
        if (cardBean == null) {
            ToastHelper.showShort("请等待数据返回！");
        } else {
            ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(context);
            // The manager toggle appears only when the room's state and type are both 0; its label
            // follows is_manager, 1 offering removal and anything else offering appointment.
            if (roomInfo.getState() == 0 && roomInfo.getType() == 0) {
                builder.addItem(cardBean.getIs_manager() == 1 ? "取消管理" : "设为管理", UserCardDismissListener.create(this));
            }
            // Gag is offered in every room except type 3 rooms whose extra type is not 1, the same
            // rooms that put the card in report-only mode.
            if (roomInfo.getType() != 3 || roomInfo.getExtraType() == 1) {
                builder.addItem("禁言", GagClickListener.create(this));
            }
            builder.addItem("举报", ReportClickListener.create(this));
            builder.setCancelListener(DismissClickListener.getInstance());
            builder.create().show();
        }
    }

    void setManager() {
        // There is no cardBean check here; managerPending starts true and onUserCardSuccess clears
        // it right after storing cardBean, which holds this back until the card data arrives.
        if (managerPending) {
            ToastHelper.showShort("正在设置房管中，请稍等！");
        } else {
            managerPending = true;
            // Carries the room id, the host's user id and the card user's id;
            // ManagerSuccessListener stores the resulting manager state on cardBean.
            LiveRoomManagerRequest request = new LiveRoomManagerRequest(roomInfo.getRoomId(), roomInfo.getUserBean().getId(), cardBean.getId());
            OnRequestFailListener errorListener = ManagerErrorListener.create(this);
            OnRequestSuccessListener successListener = ManagerSuccessListener.create(this);
            ObjectRequest objectRequest = new ObjectRequest<>(request, LiveRoomManagerResult.class, successListener, errorListener, this);
            VolleyClient.getInstance().addRequest(objectRequest);
        }
    }

    void showReportMenu() {
        ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(getContext());
        builder.addItem("去12318网站举报", OpenReportSiteListener.create(this));
        builder.addItem("不服举报", ReportConfirmListener.create(this));
        builder.setCancelListener(CancelClickListener.getInstance());
        builder.create().show();
    }

    void report() {
        // Checks run in order: no card data, a report in flight, then a report already made; only
        // when all pass is a request sent.
        if (cardBean == null) {
            ToastHelper.showShort("请等待数据返回！");
        } else {
            if (reportPending) {
                ToastHelper.showShort("正在举报中，请稍等！");
            } else {
                if (reported) {
                    ToastHelper.showShort("您已经举报过了！");
                } else {
                    reportPending = true;
                    LiveReportRequest request = new LiveReportRequest(roomInfo.getRoomId(), UserInfoHolder.getUserId(), cardBean.getId());
                    // On failure only the pending flag is cleared, so reported stays false and the
                    // report can be tried again.
                    OnRequestFailListener errorListener = (code, msg) -> {
                        ToastHelper.showShort(msg);
                        reportPending = false;
                    };
                    OnRequestSuccessListener<NullResult> successListener = result -> {
                        // Only a direct-report button changes its text.
                        if (getReportButton().isActivated()) {
                            getReportButton().setText("已举报");
                        }
                        ToastHelper.showShort(result.responseMessage);
                        reported = true;
                        reportPending = false;
                    };
                    ObjectRequest objectRequest = new ObjectRequest<>(request, NullResult.class, successListener, errorListener, this);
                    VolleyClient.getInstance().addRequest(objectRequest);
                }
            }
        }
    }

    void gag() {
        // In-flight is checked before already-gagged; there is no cardBean check, as gagPending
        // starts true and onUserCardSuccess clears it after storing cardBean.
        if (gagPending) {
            ToastHelper.showShort("正在禁言中，请稍等！");
        } else {
            if (gagged) {
                ToastHelper.showShort("您已经禁言该用户了！");
            } else {
                gagPending = true;
                GagRequest request = new GagRequest(roomInfo.getRoomId(), cardBean.getId());
                OnRequestFailListener errorListener = RequestErrorListener.create(this);
                OnRequestSuccessListener successListener = NullSuccessListener.create(this);
                ObjectRequest objectRequest = new ObjectRequest<>(request, NullResult.class, successListener, errorListener, this);
                VolleyClient.getInstance().addRequest(objectRequest);
            }
        }
    }

    void toggleAttention() {
        if (cardBean == null) {
            ToastHelper.showShort("请等待数据返回！");
        } else {
            if (attentionPending) {
                // The wait toast names the action from the button's selected state: a selected
                // button reports an unfollow in progress, an unselected one a follow.
                ToastHelper.showShort(String.format("正在%s中，请稍等！", getAttentionButton().isSelected() ? "取消关注" : "关注"));
            } else {
                attentionPending = true;
                // The request holds only the two user ids and no direction; the result code
                // decides whether a followed or unfollowed event is posted.
                AttentionRequest request = new AttentionRequest(UserInfoHolder.getUserId(), userBean.getUid());
                OnRequestFailListener errorListener = (code, msg) -> {
                    ToastHelper.showShort(msg);
                    attentionPending = false;
                };
                OnRequestSuccessListener<AttentionResult> successListener = result -> {
                    // Code 1 means the user is now followed (0 in EventBusAttentionBean).
                    if (result.getBody().getCode() == 1) {
                        EventBusPoster.postAttention(new EventBusAttentionBean(userBean.getUid(), 0));
                    } else {
                        EventBusPoster.postAttention(new EventBusAttentionBean(userBean.getUid(), 1));
                    }
                    ToastHelper.showShort(result.responseMessage);
                    attentionPending = false;
                };
                ObjectRequest objectRequest = new ObjectRequest<>(request, AttentionResult.class, successListener, errorListener, this);
                VolleyClient.getInstance().addRequest(objectRequest);
            }
        }
    }

    /**
     * Reacts only to events for this card's user: 0 marks followed, anything else unfollowed, and
     * the follower count moves by one, e.g. 10 becomes 11 on a follow and 9 on an unfollow.
     */
    @Subscriber(tag = "EventBususerInfoattention")
    private void receiveAttention(EventBusAttentionBean bean) {
        if (bean.getUserId() == userBean.getUid()) {
            if (bean.getIsAttention() == 0) {
                getAttentionButton().setText("已关注");
                getAttentionButton().setSelected(true);
                cardBean.setFnumber(cardBean.getFnumber() + 1);
                // In a type 3 room a follow of the host posts postAttentionHost(0) and of the pk
                // user postAttentionHost(1); an unfollow posts neither.
                if (roomInfo != null && roomInfo.getType() == 3) {
                    if(cardBean.getId() == roomInfo.getUserBean().getId()){
                        LiveEventPoster.postAttentionHost(0);
                    }else if(cardBean.getId() == roomInfo.getPkUserBean().getId()){
                        LiveEventPoster.postAttentionHost(1);
                    }
                }
            } else {
                getAttentionButton().setText("关注");
                getAttentionButton().setSelected(false);
                cardBean.setFnumber(cardBean.getFnumber() - 1);
            }
            getFollowerCountView().setText(StringHelper.formatCount(cardBean.getFnumber()));
        }
        // Logs every received event, matched or not.
        ConditionalLogger.log("EventBus", simpleName + "接收关注消息成功=" + bean.toString());
    }

    void onDismissClick(View v) {
        dismiss();
    }

    /**
     * Opens a private chat with the card's user. Needs the card data and a logged-in user.
     */
    void onFollowClick(View v) {
        // Without card data or a login the tap does nothing and the card stays open.
        if (cardBean != null && UserInfoHolder.isLoggedIn()) {
            ChatUserBean chatUser = new ChatUserBean();
            chatUser.setUid(cardBean.getId());
            chatUser.setAut_url(cardBean.getAuth_image());
            // The head image comes from the LiveUserBean avatar while the id, name and auth image
            // come from the card data.
            chatUser.setHead_url(userBean.getAvatars());
            chatUser.setUserName(cardBean.getNick_name());
            LiveEventPoster.postMessageFind(chatUser);
            dismiss();
        }
    }

    void onReportClick(View v) {
        // Runs toggleAttention, so its card-data and pending checks apply.
        toggleAttention();
    }

    /** The report button is activated in report-only mode, so a tap goes straight to the report menu. */
    void onBlockClick(View v) {
        showReportMenu();
    }

    void onShareClick(View v) {
        showManagerMenu();
    }

    /** Card data arrived: the actions waiting for it are let through. */
    void onUserCardSuccess(UserCardInfoResult result) {
        // The flags are cleared before bindCardInfo, which may then set gagged from is_limited.
        cardBean = result.getBody();
        attentionPending = false;
        gagPending = false;
        reportPending = false;
        managerPending = false;
        bindCardInfo();
    }

    /**
     * Static and only toasts, so the pending flags stay true and the guarded actions keep showing
     * their wait toasts.
     */
    static void onUserCardError(int errcode, String message) {
        ToastHelper.showShort(message);
    }

    /**
     * Both arguments are ignored; the tap goes straight to setManager and its managerPending
     * guard.
     */
    void onUserCardDismiss(DialogInterface d, int which) {
        setManager();
    }

    /** The gag succeeded. */
    void onNullSuccess(NullResult result) {
        // Sets gagged so a later gag call toasts the already-gagged message instead of sending
        // again.
        ToastHelper.showShort(result.responseMessage);
        gagged = true;
        gagPending = false;
    }

    /**
     * Clears only gagPending; gagged stays as it was, so a failed gag can be retried.
     */
    void onRequestError(int errcode, String message) {
        ToastHelper.showShort(message);
        gagPending = false;
    }

    @Override
    public void dismiss() {
        // After the window closes, the dialog leaves the event bus and cancels the requests
        // created with this dialog as their tag.
        super.dismiss();
        EventBus.getDefault().unregister(this);
        VolleyClient.getInstance().cancelAll(this);
    }
}
