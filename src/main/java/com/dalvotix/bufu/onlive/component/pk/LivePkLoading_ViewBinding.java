/*
 * Connects LivePkLoading's annotated fields to child views found by id under the given source
 * view, and clears them again on unbind(). The constructor does all lookups at once, and unbind()
 * may be called only once.
 */
package com.dalvotix.bufu.onlive.component.pk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class LivePkLoading_ViewBinding<T extends LivePkLoading> implements Unbinder {
  protected T target;

  @UiThread
  public LivePkLoading_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, naming the field in the message, so a layout
    // without one of these views fails at construction.
    target.mLeftLayout = Utils.findRequiredView(source, R.id.leftLay, "field 'mLeftLayout'");
    target.mRightLayout = Utils.findRequiredView(source, R.id.rightLay, "field 'mRightLayout'");
    // The AsType variant also checks the found view's class and fails with the same description if
    // it is not an ImageView.
    target.mLeftImgView = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'mLeftImgView'", ImageView.class);
    target.mRightImgView = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'mRightImgView'", ImageView.class);
    target.mLeftLeaveView = Utils.findRequiredView(source, R.id.leftLeaveLay, "field 'mLeftLeaveView'");
    target.mRightLeaveView = Utils.findRequiredView(source, R.id.rightLeaveLay, "field 'mRightLeaveView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
    target.mAnimView = Utils.findRequiredViewAsType(source, R.id.anim, "field 'mAnimView'", ImageView.class);
    target.mMaskView = Utils.findRequiredView(source, R.id.mask, "field 'mMaskView'");
    target.mWaitView = Utils.findRequiredView(source, R.id.wait, "field 'mWaitView'");
    target.mWaitTitleView = Utils.findRequiredViewAsType(source, R.id.wait_title, "field 'mWaitTitleView'", TextView.class);
    target.mWaitTimeView = Utils.findRequiredViewAsType(source, R.id.wait_time, "field 'mWaitTimeView'", TextView.class);
    target.mWaitRatioView = Utils.findRequiredViewAsType(source, R.id.wait_ratio, "field 'mWaitRatioView'", TextView.class);
    target.mWaitJoinView = Utils.findRequiredView(source, R.id.wait_join, "field 'mWaitJoinView'");
    target.mWaitTextView = Utils.findRequiredView(source, R.id.wait_text, "field 'mWaitTextView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, since the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLeftLayout = null;
    target.mRightLayout = null;
    target.mLeftImgView = null;
    target.mRightImgView = null;
    target.mLeftLeaveView = null;
    target.mRightLeaveView = null;
    target.mLoadingView = null;
    target.mTextView = null;
    target.mAnimView = null;
    target.mMaskView = null;
    target.mWaitView = null;
    target.mWaitTitleView = null;
    target.mWaitTimeView = null;
    target.mWaitRatioView = null;
    target.mWaitJoinView = null;
    target.mWaitTextView = null;

    // Dropping the target releases the bound view and marks this binding as used.
    this.target = null;
  }
}
