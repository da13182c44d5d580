/*
 * A header bar for a media detail screen that shows the author's avatar and name, the caption with
 * an optional clickable tag, the like, comment and reward counts, and a follow button. setData
 * fills every widget from a MediaInfoBean, and the click handlers read that bean, so it must be
 * called before any tap is handled. Like and follow taps send Volley requests, and their results
 * are broadcast through EventBusPoster; the view's own subscriber methods pick those broadcasts up
 * and update the widgets. Registration on the event bus happens in the constructor and is undone,
 * together with request cancellation, when the hosting activity is destroyed.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.EventBusAttentionBean;
import com.dalvotix.bufu.bean.EventBusSupportBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.params.AttentionRequest;
import com.dalvotix.bufu.bean.http.params.SupportRequest;
import com.dalvotix.bufu.bean.http.results.AttentionResult;
import com.dalvotix.bufu.bean.http.results.SupportResult;
import com.dalvotix.bufu.find.bean.VideoRewardBean;
import com.dalvotix.bufu.find.component.dialog.CommentListDialog;
import com.dalvotix.bufu.find.component.dialog.VideoRewardRankDialog;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.shooting.activity.ChannelDetailActivity;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.UserManager;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.DrawableCenterTextView;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.anim.LikeAnimator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The layout is inflated in the constructor, so the view works from XML or from code, but its
 * context must be a BaseActivity because initListeners casts it to one.
 */
public class DetailHeaderBottom extends RelativeLayout {

    @BindView(R.id.head) //头像
    HeaderView mHeadView;
    @BindView(R.id.name) //用户名
    TextView mNameView;

    @BindView(R.id.comment_num) //评论数
    DrawableCenterTextView mComment;
    @BindView(R.id.praise_img) //赞按钮
    ImageView mPraiseView;
    @BindView(R.id.attention) //添加关注
    ImageView mAttentionView;
    @BindView(R.id.content)//内容
    TextView mContent;
    @BindView(R.id.reward)//打赏
    ImageView mReward;
    @BindView(R.id.reward_num)//打赏数
    TextView mRewardNum;
    @BindView(R.id.edit)
    TextView mEdit;


    @BindView(R.id.praise_num)
    TextView mSupportView;

    /**
     * Created on the first like-state change, using the parent view, so the view must be attached
     * to a ViewGroup by then.
     */
    private LikeAnimator popupHelper;
    /**
     * Running reward total: set from the bean in setData and then increased by each
     * remainRewardCoin event.
     */
    private int rewardSum;
    /**
     * Null until setData runs; only the avatar click and receiveAttention check for null before
     * use.
     */
    MediaInfoBean mediaInfo;

    FragmentManager fragmentManager;

    Context context;
    /**
     * True while a like request is in flight; cleared in onError or handleSupportResult, and it
     * makes support() reject repeated taps.
     */
    private boolean supporting;
    public DetailHeaderBottom(Context context) {
        this(context, null);
    }

    public DetailHeaderBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout's children here, which has to
        // happen before ButterKnife looks up the bound ids.
        inflate(context, R.layout.component_detail_header_bottom, this);
        this.context=context;
        bindViews();
        initEvents();
        initListeners();
    }

    /**
     * bind views
     */
    private void bindViews() {
        ButterKnife.bind(this);
    }

    private void initEvents() {
        // From here on, this view receives every broadcast with a matching tag until the destroy
        // callback unregisters it.
        EventBus.getDefault().register(this);
        mHeadView.setBorder(2, Color.WHITE);
    }

    private void initListeners() {
        //悬浮框
        mReward.setOnClickListener(v -> {
            // The bean is built from the current media info at click time; fragmentManager must
            // already have been set through setFragmentManager.
            VideoRewardBean bean = new VideoRewardBean(mediaInfo.getId(), mediaInfo.getUser_id(), mediaInfo.getApp_coin_sum());
            VideoRewardRankDialog dialog = new VideoRewardRankDialog();
            dialog.show(fragmentManager, "videoRewardRankDialog");
            dialog.setRewardBean(bean);
        });

        //跳转到评论
        mComment.setOnClickListener(v -> {
            // With zero comments a toast is shown instead of an empty comment dialog.
            if (mediaInfo.getCnumber() == 0) {
                ToastUtils.show("还没评论，快去评论吧！");
            } else {
                new CommentListDialog(getContext(), mediaInfo).show();
            }
        });

        //点赞操作
        mPraiseView.setOnClickListener(v -> support());

        //打开他人主页
        mHeadView.setOnClickListener(v -> {
            // Opens the author's home only when the author is a different user from the logged-in
            // one.
            if (mediaInfo != null && UserManager.getUserId() != mediaInfo.getUser_id()) {
                UserManager.openUserHome(context, mediaInfo.getUser_id());
            }
        });

        mAttentionView.setOnClickListener(v -> attention());

        //页面销毁时取消请求并注销事件
        ((BaseActivity) getContext()).addDestroyCallback(() -> {
            // Requests were created with this view as their tag, so this cancels only this view's
            // like and follow requests.
            VolleyClient.getInstance().cancelAll(this);
            EventBus.getDefault().unregister(this);
        });
    }


    public void setData(MediaInfoBean info) {
        mediaInfo = info;

        setSupportText(String.valueOf(mediaInfo.getPnumber()));
        // An is_support value of 0 is drawn as selected; setSupportState and canSupport use the
        // same convention.
        if (mediaInfo.getIs_support() == 0) {
            //已点赞
            mPraiseView.setSelected(true);
        } else {
            mPraiseView.setSelected(false);
        }
        setCommentText(StringHelper.formatCount(mediaInfo.getCnumber()));
        mHeadView.setHeadImg(mediaInfo.getAvatars_url());
        mHeadView.setSub(mediaInfo.getAuth_image());
        mNameView.setText(mediaInfo.getNick_name());

        rewardSum = mediaInfo.getReward_sum();
        mRewardNum.setText(StringHelper.formatCount(rewardSum));

        // Stays null when there is neither a tag nor content, which clears the text view.
        SpannableString spannableString = null;
        if (TextUtils.isEmpty(mediaInfo.getTag_title())) {
            if (!TextUtils.isEmpty(mediaInfo.getContent())) {
                spannableString = new SpannableString(mediaInfo.getContent());
            }
        } else {
            // A null content is treated as empty; for example, tag "cat" with content "hi" gives
            // "#cat#hi".
            spannableString = new SpannableString("#" + mediaInfo.getTag_title() + "#" + (mediaInfo.getContent() == null ? "" : mediaInfo.getContent()));
            // The span covers the tag plus both '#' marks: for "cat" it runs from 0 to 3 + 2 = 5,
            // which is exactly "#cat#".
            spannableString.setSpan(new TagSpan(openChannelListener), 0, mediaInfo.getTag_title().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A ClickableSpan only receives taps when LinkMovementMethod is set, and it is set
            // only when a tag is present.
            mContent.setMovementMethod(LinkMovementMethod.getInstance());
        }

        mContent.setText(spannableString);

        // The follow button is hidden for the user's own media and whenever is_attention is 0.
        if (mediaInfo.getUser_id() == UserManager.getUserId() || mediaInfo.getIs_attention() == 0) {
            mAttentionView.setVisibility(GONE);
        } else {
            mAttentionView.setVisibility(VISIBLE);
            mAttentionView.setSelected(mediaInfo.getIs_attention() == 0);
        }
    }

    /**
     * Wraps the tag in '#' marks in white font markup and appends the description in a plain font
     * tag before parsing the whole string as HTML.
     */
    private Spanned buildHtmlText(String tag, String description) {
        String html = "<font color='#ffffff'>#" + tag + "#</font>";
        return Html.fromHtml(html + "<font>" + description + "</font>");
    }


    public void setCNumber(int cNumber) {
        // Updating the bean as well as the label keeps later addCommentNum calls starting from the
        // new count.
        mediaInfo.setCnumber(cNumber);
        setCommentText(StringHelper.formatCount(cNumber));
    }

    public void addCommentNum(int number) {
        // Adds a delta to the stored count, for example 5 existing plus 2 gives 7.
        setCNumber(mediaInfo.getCnumber() + number);
    }

    private void setCommentText(String s) {
        mComment.setText(s);
    }


    public boolean canSupport() {
        // True when is_support is 0, the same value that setData draws as selected.
        return mediaInfo.getIs_support() == 0;
    }

    /**
     * 点赞请求
     */
    public void support() {
        // Only one like request may be in flight; the flag is cleared by either request callback.
        if (supporting) {
            ToastUtils.show("正在点赞中，请稍候！");
            return;
        }
        requestSupport();
    }

    /**
     * 设置文描
     *
     * @param s
     */
    private void setSupportText(String s) {
        mSupportView.setText(StringHelper.formatCountString(s));
    }

    /**
     * 设置点赞状态
     *
     * @param isSupport
     */
    private void setSupportState(int isSupport) {
        if (popupHelper == null) {
            // Created lazily from the parent view, because the parent is only known once the view
            // is attached.
            popupHelper = LikeAnimator.create((ViewGroup) getParent());
        }
        popupHelper.play(mPraiseView);
        //赞状态
        if (isSupport == 0) {
            //已点赞
            mPraiseView.setSelected(true);
        } else {
            mPraiseView.setSelected(false);
        }

        // The local copy is changed with a prefix operator so the bean and the label get the same
        // value: 10 becomes 11 for state 0, and 9 otherwise.
        int pnumber = mediaInfo.getPnumber();
        if (isSupport == 0) {
            mediaInfo.setPnumber(++pnumber);
            setSupportText(String.valueOf(pnumber));
        } else {// "点赞状态" = 未点赞
            mediaInfo.setPnumber(--pnumber);
            setSupportText(String.valueOf(pnumber));
        }

        // The new state is stored last, after the count has been adjusted from the previous value.
        mediaInfo.setIs_support(isSupport);
    }


    /**
     * 进行点赞请求
     */
    private void requestSupport() {
        supporting = true;
        // The nonce is the uppercase MD5 of user id, media id and the current milliseconds, so it
        // changes on every request.
        String nonceStr = Md5Utils.digestString(String.valueOf(UserManager.getUserId())
                + String.valueOf(mediaInfo.getId())
                + String.valueOf(System.currentTimeMillis()))
                .toUpperCase(Locale.getDefault());
        // The fields are concatenated in a fixed order; the config value and the yyyyMMdd date
        // (formatted in the US locale) are appended with no separator between them.
        String forMd5 = "media_id=" + mediaInfo.getId()
                + "&auser_id=" + UserManager.getUserId()
                + "&nonce_str=" + nonceStr
                + "&machinecode=" + DeviceUtils.getMachineCode()
                + "&bufukey=" + ConfigManager.getInstance().getString("k14")
                + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());

        // The uppercase MD5 of that string is sent along with the nonce as the request signature.
        String signStr = Md5Utils.digestString(forMd5)
                .toUpperCase(Locale.getDefault());

        final SupportRequest request = new SupportRequest(mediaInfo.getId(),
                UserManager.getUserId(), mediaInfo.getUser_id(),
                mediaInfo.getTag_id(),
                mediaInfo.getMatch_id(),
                nonceStr,
                signStr);

        // Passing this view as the tag lets the destroy callback cancel the request.
        ObjectRequest<SupportResult> supportRequest = new ObjectRequest<>(request, SupportResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object response) {
                handleSupportResult((SupportResult) response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
                supporting = false;
            }
        }, this);

        VolleyClient.getInstance().addRequest(supportRequest);
    }

    /**
     * 点赞结果操作
     *
     * @param response
     */
    private void handleSupportResult(SupportResult response) {

        // The UI is not changed here; the posted state reaches receiveSupport, which updates the
        // count and the selection. A nonzero code posts 0, otherwise 1.
        if (response.getBody().getCode() != 0) {
            EventBusPoster.postSupport(new EventBusSupportBean(mediaInfo.getId(), 0));//0表示点赞
        } else {
            EventBusPoster.postSupport(new EventBusSupportBean(mediaInfo.getId(), 1));//1表示取消点赞
        }
        // Cleared after the post, so any subscriber update has already been dispatched when a new
        // tap is allowed.
        supporting = false;
        ToastUtils.show(response.responseMessage);
    }

    /**
     * 加关注
     */
    public void attention() {
        // Unlike support(), there is no in-flight guard, so each tap sends another request.
        AttentionRequest request = new AttentionRequest(UserManager.getUserId(), mediaInfo.getUser_id());
        ObjectRequest<AttentionResult> attentionRequest = new ObjectRequest<>(request, AttentionResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object response) {
                handleAttentionResult((AttentionResult) response);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        }, this);

        VolleyClient.getInstance().addRequest(attentionRequest);
    }

    /**
     * 结果操作
     *
     * @param response
     */
    private void handleAttentionResult(AttentionResult response) {

        // A code of 1 hides the button and posts state 0; any other code posts state 1 and leaves
        // the visibility unchanged.
        if (response.getBody().getCode() == 1) {
            mAttentionView.setVisibility(GONE);
            //进行关注,发送通知对象关注的改变
            EventBusPoster.postAttention(new EventBusAttentionBean(mediaInfo.getUser_id(),//userId
                    0));//关注状态
        } else {
            //进行取消关注,发送通知对象关注的改变
            EventBusPoster.postAttention(new EventBusAttentionBean(mediaInfo.getUser_id(),//userId
                    1));//关注状态
        }
        ToastUtils.show(response.responseMessage);
    }

    /**
     * 点赞操作
     *
     * @param event
     */
    @Subscriber(tag = "EventBususerInfolove")
    private void receiveSupport(EventBusSupportBean event) {
        // Every registered header receives the broadcast, so only the one showing the same media
        // id reacts.
        if (event.getMediaId() == mediaInfo.getId()) {
            setSupportState(event.getIsSupport());
        }
        Logger.debug("EventBus", "VideoHeader-接收点赞消息成功=" + event.toString() + ";mMediaId=" + mediaInfo.getId());
    }

    /**
     * 关注操作
     *
     * @param event
     */
    @Subscriber(tag = "EventBususerInfoattention")
    private void receiveAttention(EventBusAttentionBean event) {
        // Broadcasts can arrive before setData, while mediaInfo is still null.
        if (mediaInfo == null) {
            return;
        }
        if (event.getUserId() == mediaInfo.getUser_id()) {
            mediaInfo.setRelation(event.getIsAttention());
            mediaInfo.setIs_attention(event.getIsAttention());
            if (mediaInfo.getRelation() > mediaInfo.getIs_attention()) {
                mediaInfo.getRelation();
            } else {
                mediaInfo.getIs_attention();
            }
            // A state of 0 marks the button as selected.
            if (event.getIsAttention() == 0) {
                mAttentionView.setSelected(true);
            } else {
                mAttentionView.setSelected(false);
            }
        }
        Logger.debug("EventBus", "接收关注消息成功");
    }


    @Subscriber(tag = "remainRewardCoin")
    private void remainCoin(int coinMount) {
        // Adds the broadcast amount to the running total, for example 100 plus 20 gives 120.
        rewardSum += coinMount;
        mRewardNum.setText(StringHelper.formatCount(rewardSum));
    }

    @Subscriber(tag = "videoCommentNum")
    private void commentNum(int count) {
        // Forwarded to addCommentNum, so the broadcast value is treated as a delta, not as a new
        // total.
        addCommentNum(count);
    }

    public TextView getEdit() {
        return mEdit;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Passes the click to the given listener and draws the tag in white with no underline.
     */
    class TagSpan extends ClickableSpan {
        private View.OnClickListener listener;

        public TagSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.white));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Opens the channel screen for the current tag id, passed as the "id" extra.
     */
    private View.OnClickListener openChannelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(context, ChannelDetailActivity.class);
            intent.putExtra("id",mediaInfo.getTag_id());
            context.startActivity(intent);
        }
    };
}
