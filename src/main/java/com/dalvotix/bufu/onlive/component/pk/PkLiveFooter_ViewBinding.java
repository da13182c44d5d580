/*
 * Looks up PkLiveFooter's views by id under the source view and stores them in the target's
 * fields. Six of those views also get click listeners that forward to target.onClick(v), so one
 * method handles user count, share, both chats, messages and send. Each clickable view is also
 * kept here so unbind() can remove its listener after the target's fields are cleared, and
 * unbind() may run only once.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.onlive.component.LinearBadgeLayout;
import com.dalvotix.bufu.widget.HeartPraise;

public class PkLiveFooter_ViewBinding<T extends PkLiveFooter> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clickable views, still available for listener removal after the target's
   * own fields are set to null.
   */
  private View viewUserNum;

  private View viewShare;

  private View viewLeftChat;

  private View viewRightChat;

  private View viewMsgLay;

  private View viewSendMsg;

  @UiThread
  public PkLiveFooter_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method and appears in the exception if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.user_num, "field 'mUserNumView' and method 'onClick'");
    target.mUserNumView = Utils.castView(view, R.id.user_num, "field 'mUserNumView'", TextView.class);
    viewUserNum = view;
    // The debouncing listener drops a second click that arrives before the first one is
    // re-enabled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as the ViewStub itself; the bar it holds is not inflated here.
    target.mOfficialProgressView = Utils.findRequiredViewAsType(source, R.id.official_progress, "field 'mOfficialProgressView'", ViewStub.class);
    target.mHeartPraiseLeft = Utils.findRequiredViewAsType(source, R.id.heartPraise_left, "field 'mHeartPraiseLeft'", HeartPraise.class);
    target.mHeartPraiseRight = Utils.findRequiredViewAsType(source, R.id.heartPraise_right, "field 'mHeartPraiseRight'", HeartPraise.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'mShareView' and method 'onClick'");
    target.mShareView = view;
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_chat, "field 'mChatLeftView' and method 'onClick'");
    target.mChatLeftView = view;
    viewLeftChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_chat, "field 'mChatRightView' and method 'onClick'");
    target.mChatRightView = view;
    viewRightChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_lay, "field 'mMessageBadgeView' and method 'onClick'");
    target.mMessageBadgeView = Utils.castView(view, R.id.msg_lay, "field 'mMessageBadgeView'", LinearBadgeLayout.class);
    viewMsgLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mShadeView = Utils.findRequiredView(source, R.id.shade, "field 'mShadeView'");
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.editMsg, "field 'mEditView'", EditText.class);
    target.mEditLayout = Utils.findRequiredView(source, R.id.editLay, "field 'mEditLayout'");
    view = Utils.findRequiredView(source, R.id.sendMsg, "field 'mSendView' and method 'onClick'");
    target.mSendView = view;
    viewSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.pk_bottom_lay, "field 'mBottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws because the target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserNumView = null;
    target.mOfficialProgressView = null;
    target.mHeartPraiseLeft = null;
    target.mHeartPraiseRight = null;
    target.mShareView = null;
    target.mChatLeftView = null;
    target.mChatRightView = null;
    target.mMessageBadgeView = null;
    target.mShadeView = null;
    target.mEditView = null;
    target.mEditLayout = null;
    target.mSendView = null;
    target.mBottomLayout = null;

    // Listeners are removed through the kept references, since the target fields were already
    // cleared above; this drops the closures that hold the target.
    viewUserNum.setOnClickListener(null);
    viewUserNum = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewLeftChat.setOnClickListener(null);
    viewLeftChat = null;
    viewRightChat.setOnClickListener(null);
    viewRightChat = null;
    viewMsgLay.setOnClickListener(null);
    viewMsgLay = null;
    viewSendMsg.setOnClickListener(null);
    viewSendMsg = null;

    this.target = null;
  }
}
