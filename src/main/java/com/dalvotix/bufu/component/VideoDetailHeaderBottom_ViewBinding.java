/*
 * Binds VideoDetailHeaderBottom's six annotated fields to views in its inflated layout, casting
 * each to the field type, including the TagTextView and DrawableCenterTextView widgets. A missing
 * id or wrong type throws during construction with the field name in the message. unbind nulls all
 * six fields and the target, and a second call throws IllegalStateException.
 */
package com.dalvotix.bufu.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.DrawableCenterTextView;
import com.dalvotix.bufu.widget.tagView.TagTextView;

public class VideoDetailHeaderBottom_ViewBinding<T extends VideoDetailHeaderBottom> implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public VideoDetailHeaderBottom_ViewBinding(T target, View source) {
    this.target = target;

    target.mMsgView = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsgView'", TagTextView.class);
    target.mSupportView = Utils.findRequiredViewAsType(source, R.id.support, "field 'mSupportView'", DrawableCenterTextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", ImageView.class);
    target.mPraiseView = Utils.findRequiredViewAsType(source, R.id.praise_image, "field 'mPraiseView'", ImageView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'shareView'", ImageView.class);
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.see_comment, "field 'mCommentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local lets the null check and the clearing use the same value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMsgView = null;
    target.mSupportView = null;
    target.mComment = null;
    target.mPraiseView = null;
    target.shareView = null;
    target.mCommentView = null;

    this.target = null;
  }
}
