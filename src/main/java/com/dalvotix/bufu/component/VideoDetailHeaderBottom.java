/*
 * Shows the bottom bar of a video detail header: description text with clickable tags, like and
 * comment counts, and share, like and comment buttons. setData fills it from a MediaInfoBean and
 * must run before any click or event, since they all read mediaInfo. A like click sends a signed
 * request through VolleyClient; the response is not applied here but posted on the event bus, and
 * receiveSupport, subscribed to the same tag as SpecialHeadView, then updates the icon and count
 * for the matching media id. isPraising blocks a second request until the first succeeds or fails.
 */
package com.dalvotix.bufu.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.EventBusSupportBean;
import com.dalvotix.bufu.bean.http.bean.MediaInfoBean;
import com.dalvotix.bufu.bean.http.params.SupportRequest;
import com.dalvotix.bufu.bean.http.results.SupportResult;
import com.dalvotix.bufu.component.share.ShareDialog;
import com.dalvotix.bufu.component.share.ShareItem;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.ActivityLauncher;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.DrawableCenterTextView;
import com.dalvotix.bufu.widget.anim.LikeAnimator;
import com.dalvotix.bufu.widget.tagView.TagTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VideoDetailHeaderBottom extends RelativeLayout {
  public static final int STATE_DEFAULT = 0;
  public static final int STATE_SELECTED = 1;
  public static final int STATE_FULL = 2;
  @BindView(R.id.share_image)
  ImageView shareView;
  @BindView(R.id.support)
  DrawableCenterTextView mSupportView;
  @BindView(R.id.praise_image)
  ImageView mPraiseView;
  @BindView(R.id.msg)
  TagTextView mMsgView;
  @BindView(R.id.see_comment)
  TextView mCommentView;
  @BindView(R.id.comment)
  ImageView mComment;
  private int pageState = STATE_SELECTED;
  /**
   * Set when a like request starts and cleared in both the success and error callbacks; while
   * true, onPraiseClick sends nothing.
   */
  private boolean isPraising;
  private MediaInfoBean mediaInfo;
  /**
   * Created lazily on the first like event because it needs the parent ViewGroup, which is null
   * until the view is attached.
   */
  private LikeAnimator supportAnimator;

  public VideoDetailHeaderBottom(Context context) {
    this(context, null);
  }

  /**
   * Layout is inflated before binding so the ids resolve, and listeners are attached only after
   * the fields they use are bound.
   */
  public VideoDetailHeaderBottom(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.component_video_detail_header_bottom, this);
    setBackgroundColor(context.getResources().getColor(R.color.common_theme));
    bindViews();
    registerEventBus();
    initListeners();
  }

  private void bindViews() {
    ButterKnife.bind(this);
  }

  private void registerEventBus() {
    EventBus.getDefault().register(this);
  }

  /**
   * The BaseActivity cast throws ClassCastException if the view is created with any other context.
   */
  private void initListeners() {
    shareView.setOnClickListener(view -> showShareDialog());
    mPraiseView.setOnClickListener(view -> onPraiseClick());
    mMsgView.setOnTagClickListener(id -> UserUtils.openUserPage(getContext(), id));
    // The first tag launches ActivityLauncher with the id converted by Long.valueOf, while every
    // other tag opens a user page.
    mMsgView.setOnFirstTagClickListener(id -> new ActivityLauncher(getContext(), Long.valueOf(id)).sendRequest());
    // Cancel pending requests and unregister from the event bus when the activity is torn down
    ((BaseActivity) getContext()).addDestroyCallback(() -> {
      VolleyClient.getInstance().cancelAll(this);
      EventBus.getDefault().unregister(this);
    });
  }



  public void setPageState(int state) {
    this.pageState = state;
  }

  /**
   * Writes the count to the bean as well as the label, so addCommentCount builds on the last
   * value: 12 plus an increment of 3 stores 15 and shows it formatted by StringHelper.formatCount.
   */
  public void setCNumber(int n) {
    mediaInfo.setCnumber(n);
    setCommentText(StringHelper.formatCount(n));
  }

  public void addCommentCount(int increment) {
    setCNumber(mediaInfo.getCnumber() + increment);
  }

  public void setData(MediaInfoBean mediaInfo) {
    this.mediaInfo = mediaInfo;
    // An is_check of 0 makes all five controls unclickable and any other value makes them
    // clickable again, so reusing the view with new data resets this state.
    if(mediaInfo.getIs_check() == 0){
      shareView.setClickable(false);
      mPraiseView.setClickable(false);
      mMsgView.setClickable(false);
      mComment.setClickable(false);
      mCommentView.setClickable(false);
    }else{
      shareView.setClickable(true);
      mPraiseView.setClickable(true);
      mMsgView.setClickable(true);
      mComment.setClickable(true);
      mCommentView.setClickable(true);
    }
    // Empty or null content falls back to a fixed placeholder text.
    mMsgView.setText(TextUtils.isEmpty(this.mediaInfo.getContent()) ? "不服你就来" : this.mediaInfo.getContent());
    setCommentText(StringHelper.formatCount(this.mediaInfo.getCnumber()));
    setSupportText(StringHelper.formatCount(this.mediaInfo.getPnumber()));
    // An is_support of 0 selects the like icon, the same convention as setSupportState and
    // isSupported.
    if (this.mediaInfo.getIs_support() != 0) {
      mPraiseView.setSelected(false);
    } else {
      mPraiseView.setSelected(true);
    }
  }

  public boolean isSupported() {
    return mediaInfo.getIs_support() == 0;
  }

  /**
   * 显示分享窗口[被点击]
   */
  final void showShareDialog() {
    // The second argument is true when the media allows download or belongs to the current user,
    // the third only when it belongs to the current user; the title is passed twice to ShareItem.
    ShareDialog shareDialog = new ShareDialog(getContext(),
        mediaInfo.getSupport_download() == 1 || mediaInfo.getUser_id() == UserUtils.getUserId(),
        mediaInfo.getUser_id() == UserUtils.getUserId(),
    true,
        new ShareItem(0, mediaInfo.getId(), mediaInfo.getUser_id(), mediaInfo
            .getTitle(), mediaInfo.getTitle()
            , mediaInfo.getMedia_url(), mediaInfo.getImages_url(), mediaInfo.getMedia_duration(), mediaInfo.getWidth(), mediaInfo.getHeight(), mediaInfo
            .getSize()));
    shareDialog.show();

  }

  /**
   * 点赞[被点击]
   */
  public void onPraiseClick() {
    // Shows a toast and returns while a request is in flight, so repeated taps send at most one
    // request at a time.
    if (isPraising) {
      ToastUtils.show("正在点赞中，请稍候！");
      return;
    }
    requestSupport();
  }

  /**
   * 设置评论文字
   */
  private void setCommentText(String n) {
    mCommentView.setText("查看所有" + n + "条评论");
  }

  /**
   * 设置喜欢文字
   */
  private void setSupportText(String n) {
    mSupportView.setText(n + " 喜欢");
  }

  /**
   * The animation plays on every call, attached to the direct parent here rather than to the
   * grandparent as in SpecialHeadView.
   */
  private void setSupportState(int state) {
    if (supportAnimator == null) {
      supportAnimator = LikeAnimator.create((ViewGroup) getParent());
    }
    supportAnimator.play(mPraiseView);
    if (state != 0) {
      mPraiseView.setSelected(false);
    } else {
      mPraiseView.setSelected(true);
    }
    // State 0 adds one like and any other state removes one: 5 likes become 6 or 4. The raw number
    // is shown here, not the StringHelper.formatCount form used by setData.
    int pNumber = mediaInfo.getPnumber();
    if (state == 0) {
      mediaInfo.setPnumber(pNumber + 1);
      setSupportText(String.valueOf(pNumber + 1));
    } else {
      mediaInfo.setPnumber(pNumber - 1);
      setSupportText(String.valueOf(pNumber - 1));
    }
    // The flag is stored last, so isSupported reports the new state once this returns.
    mediaInfo.setIs_support(state);
  }

  /**
   * 请求点赞
   */
  private void requestSupport() {
    // Set before the request is built so a tap during signing or sending is refused.
    isPraising = true;
    // The nonce is the upper-cased MD5 of user id, media id and current milliseconds concatenated,
    // so it differs between calls made at different times.
    String nonceStr =
        Md5Utils.digestString(String.valueOf(UserUtils.getUserId()) + String.valueOf(mediaInfo.getId()) +
            String.valueOf(System.currentTimeMillis())).toUpperCase(Locale.getDefault());
    // The signature is the upper-cased MD5 of media id, user id, nonce and machine code in a fixed
    // order, followed by a configured key and today's date as yyyyMMdd in Locale.US; changing the
    // order, separators or date format changes the hash.
    String signStr = Md5Utils.digestString(
        "media_id=" + mediaInfo.getId() + "&auser_id=" + UserUtils.getUserId() + "&nonce_str=" + nonceStr +
            "&machinecode=" + DeviceUtils.getMachineCode() + "&bufukey=" +
            ConfigManager.getInstance().get("k14") +
            new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()))
        .toUpperCase(Locale.getDefault());
    // Carries the media id, the current user, the media owner, the tag and match ids, plus the
    // nonce and signature.
    SupportRequest supportRequest =
        new SupportRequest(mediaInfo.getId(), UserUtils.getUserId(), mediaInfo.getUser_id(),
            mediaInfo.getTag_id(), mediaInfo.getMatch_id(), nonceStr, signStr);
    ObjectRequest request =
        new ObjectRequest<>(supportRequest, SupportResult.class, new OnRequestSimpleListener() {
          @Override
          public void onRequestSuccess(Object result) {
            handleSupportResult((SupportResult) result);
          }

          public void handleSupportResult(SupportResult result) {
            // A body code other than 0 posts state 0 and a code of 0 posts state 1; each
            // subscribed view then applies it, and with state 0 setSupportState selects the icon
            // and adds one like.
            if (result.getBody().getCode() != 0) {
              EventBusPoster.postSupport(new EventBusSupportBean(mediaInfo.getId(), 0));
            } else {
              EventBusPoster.postSupport(new EventBusSupportBean(mediaInfo.getId(), 1));
            }
            isPraising = false;
            ToastUtils.show(result.responseMessage);
          }

          @Override
          public void onError(int code, String message) {
            ToastUtils.show(message);
            isPraising = false;
          }
        }, this);
    // The callbacks run when the response arrives; until then isPraising stays true.
    VolleyClient.getInstance().addRequest(request);
  }

  /**
   * 接收点赞消息
   */
  @Subscriber(tag = "EventBususerInfolove")
  private void receiveSupport(EventBusSupportBean supportBean) {
    // Handles every like event on this tag, including those from this view's own request and from
    // other screens; only a matching media id changes the view, though all are logged.
    if (supportBean.getMediaId() == mediaInfo.getId()) {
      setSupportState(supportBean.getIsSupport());
    }
    Logger.log("EventBus", "VideoHeader-接收点赞消息成功=" + supportBean.toString() + ";mMediaId=" + mediaInfo.getId());
  }
}
