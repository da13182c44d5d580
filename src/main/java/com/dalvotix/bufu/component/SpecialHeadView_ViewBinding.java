/*
 * Binds SpecialHeadView's annotated fields to child views of its inflated layout and clears them
 * again. The constructor looks up each id in the source view and casts it to the field type; a
 * missing id or wrong type throws, naming the field in the message. unbind nulls every field and
 * the stored target, and a second call throws IllegalStateException.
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

public class SpecialHeadView_ViewBinding<T extends SpecialHeadView> implements Unbinder {
  /**
   * Null once unbind has run; that is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public SpecialHeadView_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.commentNum, "field 'mCommentNum'", TextView.class);
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.likeNum, "field 'mLikeNum'", TextView.class);
    target.mDown = Utils.findRequiredViewAsType(source, R.id.down, "field 'mDown'", ImageView.class);
    target.mPlayCount = Utils.findRequiredViewAsType(source, R.id.playCount, "field 'mPlayCount'", TextView.class);
    target.mLikeView = Utils.findRequiredViewAsType(source, R.id.like, "field 'mLikeView'", ImageView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.mPackUp = Utils.findRequiredViewAsType(source, R.id.packUp, "field 'mPackUp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mTime = null;
    target.mContent = null;
    target.mCommentNum = null;
    target.mLikeNum = null;
    target.mDown = null;
    target.mPlayCount = null;
    target.mLikeView = null;
    target.mShare = null;
    target.mPackUp = null;

    this.target = null;
  }
}
