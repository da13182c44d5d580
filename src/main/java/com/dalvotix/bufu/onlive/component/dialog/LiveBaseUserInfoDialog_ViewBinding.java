/*
 * Binds and releases the views for LiveBaseUserInfoDialog by hand. The constructor resolves each
 * layout id inside the given root view and writes the match into the dialog's package-visible
 * field. Unbind clears the same fields so the dialog no longer holds its views. The generic target
 * lets the binding also serve subclasses of the dialog. An instance is single use: after unbind
 * the target is gone, and a second unbind throws. The ids, field names and types here must match
 * the @BindView declarations one to one.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

public class LiveBaseUserInfoDialog_ViewBinding<T extends LiveBaseUserInfoDialog> implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as spent.
   */
  protected T target;

  @UiThread
  public LiveBaseUserInfoDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mCloseView = Utils.findRequiredViewAsType(source, R.id.close, "field 'mCloseView'", ImageView.class);
    target.mMainLay = Utils.findRequiredViewAsType(source, R.id.mainLay, "field 'mMainLay'", RelativeLayout.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", ImageView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHeadView'", HeaderView.class);
    target.mHeadStroke = Utils.findRequiredViewAsType(source, R.id.headStroke, "field 'mHeadStroke'", ImageView.class);
    target.mGuardHead1 = Utils.findRequiredViewAsType(source, R.id.guardHead1, "field 'mGuardHead1'", HeaderView.class);
    target.mGuardHead2 = Utils.findRequiredViewAsType(source, R.id.guardHead2, "field 'mGuardHead2'", HeaderView.class);
    target.mGuardHead3 = Utils.findRequiredViewAsType(source, R.id.guardHead3, "field 'mGuardHead3'", HeaderView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mSexView = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSexView'", ImageView.class);
    target.mLevelView = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevelView'", TextView.class);
    target.mConsumeView = Utils.findRequiredViewAsType(source, R.id.consume, "field 'mConsumeView'", TextView.class);
    target.mLocalView = Utils.findRequiredViewAsType(source, R.id.local, "field 'mLocalView'", TextView.class);
    target.mProveView = Utils.findRequiredViewAsType(source, R.id.prove, "field 'mProveView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.mAttentionText = Utils.findRequiredViewAsType(source, R.id.attentionText, "field 'mAttentionText'", TextView.class);
    target.mFansText = Utils.findRequiredViewAsType(source, R.id.fansText, "field 'mFansText'", TextView.class);
    target.mMoneyText = Utils.findRequiredViewAsType(source, R.id.moneyText, "field 'mMoneyText'", TextView.class);
    target.mSendText = Utils.findRequiredViewAsType(source, R.id.sendText, "field 'mSendText'", TextView.class);
    // These four are fetched with findRequiredView, which checks only that the id exists, because
    // their fields are typed as plain View.
    target.mAttentionLayout = Utils.findRequiredView(source, R.id.attentionLay, "field 'mAttentionLayout'");
    target.mAttentionNumView = Utils.findRequiredViewAsType(source, R.id.attentionNum, "field 'mAttentionNumView'", TextView.class);
    target.mFansLayout = Utils.findRequiredView(source, R.id.fansLay, "field 'mFansLayout'");
    target.mFansNumView = Utils.findRequiredViewAsType(source, R.id.fansNum, "field 'mFansNumView'", TextView.class);
    target.mMoneyNumView = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoneyNumView'", TextView.class);
    target.mAttentionView = Utils.findRequiredViewAsType(source, R.id.attention, "field 'mAttentionView'", TextView.class);
    target.mMessageView = Utils.findRequiredView(source, R.id.message, "field 'mMessageView'");
    target.mGagView = Utils.findRequiredViewAsType(source, R.id.gag, "field 'mGagView'", TextView.class);
    target.mBottomLayout = Utils.findRequiredView(source, R.id.bottomLay, "field 'mBottomLayout'");
    target.mBottomImg = Utils.findRequiredViewAsType(source, R.id.botton_icon, "field 'mBottomImg'", ImageView.class);
    target.mBufuNum = Utils.findRequiredViewAsType(source, R.id.bufu_num, "field 'mBufuNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or any call after clearing, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the views be collected even if the dialog object lives on. Code
    // that touches them after this gets null.
    target.mCloseView = null;
    target.mMainLay = null;
    target.mFrame = null;
    target.mHeadView = null;
    target.mHeadStroke = null;
    target.mGuardHead1 = null;
    target.mGuardHead2 = null;
    target.mGuardHead3 = null;
    target.mNameView = null;
    target.mSexView = null;
    target.mLevelView = null;
    target.mConsumeView = null;
    target.mLocalView = null;
    target.mProveView = null;
    target.mContentView = null;
    target.mAttentionText = null;
    target.mFansText = null;
    target.mMoneyText = null;
    target.mSendText = null;
    target.mAttentionLayout = null;
    target.mAttentionNumView = null;
    target.mFansLayout = null;
    target.mFansNumView = null;
    target.mMoneyNumView = null;
    target.mAttentionView = null;
    target.mMessageView = null;
    target.mGagView = null;
    target.mBottomLayout = null;
    target.mBottomImg = null;
    target.mBufuNum = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
