/*
 * Connects an OnLiveFooter to the views inside a given root view. The constructor looks up each
 * required ID and stores the view on the target, cast to ImageView or a custom type where the
 * field needs it. Nine of those views get a debounced click listener that forwards to
 * target.onClick. Those nine clickable views are also kept in private fields, so unbind can detach
 * their listeners after the target's fields are already cleared. unbind nulls every target field,
 * every listener and the target itself, and may run only once per instance.
 */
package com.dalvotix.bufu.onlive.component.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.component.LinearBadgeLayout;
import com.dalvotix.bufu.onlive.component.LiveUserInView;
import com.dalvotix.bufu.onlive.component.chat.LiveChatView;
import com.dalvotix.bufu.onlive.component.danmaku.LiveDanmakuView;
import com.dalvotix.bufu.onlive.component.gift.SeriesLeftGiftView;
import com.dalvotix.bufu.widget.HeartPraise;

/**
 * T lets a subclass of OnLiveFooter be bound by the same code, since only OnLiveFooter's fields
 * and its onClick are used.
 */
public class OnLiveFooter_ViewBinding<T extends OnLiveFooter> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind reads it to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same instance is also stored in
   * target.mFullScreen.
   */
  private View fullScreenView;

  private View chatImgView;

  private View giftImgView;

  private View operateImgView;

  private View shareImgView;

  private View chatEditView;

  private View sendMsgView;

  private View switchBarrageView;

  private View gameIconView;

  /**
   * Must run on the UI thread, and source must contain every ID looked up below. findRequiredView
   * throws if an ID is missing, and castView or findRequiredViewAsType throw if the view has a
   * different type, so a layout change that drops or retypes a view fails here at bind time rather
   * than later.
   */
  @UiThread
  public OnLiveFooter_ViewBinding(final T target, View source) {
    this.target = target;

    // Plain View fields get the found view without any cast.
    target.mContentLayout = Utils.findRequiredView(source, R.id.contentLay, "field 'mContentLayout'");
    target.mBottomLayout = Utils.findRequiredView(source, R.id.foot_bottom_lay, "field 'mBottomLayout'");
    target.mShadeView = Utils.findRequiredView(source, R.id.shade, "field 'mShadeView'");
    View fullScreenButton;
    // The description string names both the field and the click method because it is only used in
    // the error message when the ID is missing.
    fullScreenButton = Utils.findRequiredView(source, R.id.full_screen, "field 'mFullScreen' and method 'onClick'");
    target.mFullScreen = Utils.castView(fullScreenButton, R.id.full_screen, "field 'mFullScreen'", ImageView.class);
    fullScreenView = fullScreenButton;
    // DebouncingOnClickListener turns rapid repeat taps into one doClick, so a double tap does not
    // run onClick twice.
    fullScreenButton.setOnClickListener(new DebouncingOnClickListener(){
      @Override
        public void doClick(View view) {
      // Every listener here calls the same target.onClick, which has to tell the buttons apart by
      // view ID.
      target.onClick(view);
    }
    });
    View chatImageButton;
    chatImageButton = Utils.findRequiredView(source, R.id.chat_img, "field 'mMessageView' and method 'onClick'");
    target.mMessageView = Utils.castView(chatImageButton, R.id.chat_img, "field 'mMessageView'", ImageView.class);
    chatImgView = chatImageButton;
    chatImageButton.setOnClickListener(new DebouncingOnClickListener(){
      @Override
        public void doClick(View view) {
      target.onClick(view);
    }
    });
    // findRequiredViewAsType does the lookup and the typed cast in one call, for views that need
    // no listener.
    target.mChatListView = Utils.findRequiredViewAsType(source, R.id.chat_list_views, "field 'mChatListView'", LiveChatView.class);
    View giftImageButton;
    giftImageButton = Utils.findRequiredView(source, R.id.gift_img, "field 'mGiftView' and method 'onClick'");
    target.mGiftView = Utils.castView(giftImageButton, R.id.gift_img, "field 'mGiftView'", ImageView.class);
    giftImgView = giftImageButton;
    giftImageButton.setOnClickListener(new DebouncingOnClickListener(){
      @Override
        public void doClick(View view) {
      target.onClick(view);
    }
    });
    target.mSeriesGiftView = Utils.findRequiredViewAsType(source, R.id.series_gift_view, "field 'mSeriesGiftView'", SeriesLeftGiftView.class);
    View operateImageButton;
    operateImageButton = Utils.findRequiredView(source, R.id.operate_img, "field 'mOperateView' and method 'onClick'");
    target.mOperateView = Utils.castView(operateImageButton, R.id.operate_img, "field 'mOperateView'", ImageView.class);
    operateImgView = operateImageButton;
    operateImageButton.setOnClickListener(new DebouncingOnClickListener(){
      @Override
        public void doClick(View view) {
      target.onClick(view);
    }
    });
    View shareImageButton;
    shareImageButton = Utils.findRequiredView(source, R.id.share_img, "field 'mShareView' and method 'onClick'");
    target.mShareView = Utils.castView(shareImageButton, R.id.share_img, "field 'mShareView'", ImageView.class);
    shareImgView = shareImageButton;
    shareImageButton.setOnClickListener(new DebouncingOnClickListener(){
      @Override
        public void doClick(View view) {
      target.onClick(view);
    }
    });
    View chatEditTextView;
    // This view is clickable but stays a plain View on the target, so no cast is done.
    chatEditTextView = Utils.findRequiredView(source, R.id.chat_edit_view, "field 'mChatLayout' and method 'onClick'");
    target.mChatLayout = chatEditTextView;
    chatEditView = chatEditTextView;
    chatEditTextView.setOnClickListener(new DebouncingOnClickListener(){
      @Override
        public void doClick(View view) {
      target.onClick(view);
    }
    });
    target.mEditLayout = Utils.findRequiredView(source, R.id.editLay, "field 'mEditLayout'");
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.editMsg, "field 'mEditView'", EditText.class);
    View sendButton;
    // Same debounced forwarding as the other buttons; what the send button does is decided
    // entirely in target.onClick.
    sendButton = Utils.findRequiredView(source, R.id.sendMsg, "field 'mSendView' and method 'onClick'");
    target.mSendView = sendButton;
    sendMsgView = sendButton;
    sendButton.setOnClickListener(new DebouncingOnClickListener(){
      @Override
        public void doClick(View view) {
      target.onClick(view);
    }
    });
    target.mUserInRoomView = Utils.findRequiredViewAsType(source, R.id.in_room_lay, "field 'mUserInRoomView'", LiveUserInView.class);
    target.mBadgeView = Utils.findRequiredViewAsType(source, R.id.btn_lay, "field 'mBadgeView'", LinearBadgeLayout.class);
    target.mHeartPraise = Utils.findRequiredViewAsType(source, R.id.heartPraise, "field 'mHeartPraise'", HeartPraise.class);
    View barrageSwitch;
    barrageSwitch = Utils.findRequiredView(source, R.id.switchBarrage, "field 'mSwitchBarrageView' and method 'onClick'");
    target.mSwitchBarrageView = barrageSwitch;
    switchBarrageView = barrageSwitch;
    barrageSwitch.setOnClickListener(new DebouncingOnClickListener(){
      @Override
        public void doClick(View view) {
      target.onClick(view);
    }
    });
    target.mBarrageView = Utils.findRequiredViewAsType(source, R.id.chat_danmu, "field 'mBarrageView'", LiveDanmakuView.class);
    View gameButton;
    gameButton = Utils.findRequiredView(source, R.id.iv_game, "field 'iv_game' and method 'onClick'");
    target.iv_game = Utils.castView(gameButton, R.id.iv_game, "field 'iv_game'", ImageView.class);
    gameIconView = gameButton;
    gameButton.setOnClickListener(new DebouncingOnClickListener(){
      @Override
        public void doClick(View view) {
      target.onClick(view);
    }
    });
    // If either of these last two IDs is missing, the constructor throws after the earlier
    // listeners were already set.
    target.view_200 = Utils.findRequiredView(source, R.id.view_200, "field 'view_200'");
    target.game_container = Utils.findRequiredViewAsType(source, R.id.game_container, "field 'game_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of doing nothing, because target was set to null at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the target from holding on to the views after its layout goes
    // away.
    target.mContentLayout = null;
    target.mBottomLayout = null;
    target.mShadeView = null;
    target.mFullScreen = null;
    target.mMessageView = null;
    target.mChatListView = null;
    target.mGiftView = null;
    target.mSeriesGiftView = null;
    target.mOperateView = null;
    target.mShareView = null;
    target.mChatLayout = null;
    target.mEditLayout = null;
    target.mEditView = null;
    target.mSendView = null;
    target.mUserInRoomView = null;
    target.mBadgeView = null;
    target.mHeartPraise = null;
    target.mSwitchBarrageView = null;
    target.mBarrageView = null;
    target.iv_game = null;
    target.view_200 = null;
    target.game_container = null;

    // Listeners are removed through the retained private fields, since the target's matching
    // fields were nulled just above; this also drops each anonymous listener's reference to
    // target.
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    chatImgView.setOnClickListener(null);
    chatImgView = null;
    giftImgView.setOnClickListener(null);
    giftImgView = null;
    operateImgView.setOnClickListener(null);
    operateImgView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    chatEditView.setOnClickListener(null);
    chatEditView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    switchBarrageView.setOnClickListener(null);
    switchBarrageView = null;
    gameIconView.setOnClickListener(null);
    gameIconView = null;

    // Marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
