/*
 * Fills a DetailHeaderBottom's view fields from a source view hierarchy and clears them again on
 * unbind. The constructor looks up ten child views by resource id with
 * Utils.findRequiredViewAsType, which throws if an id is missing or the view has the wrong class.
 * unbind sets the same ten fields and the stored target to null. The constructor is annotated to
 * run on the UI thread.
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
import com.dalvotix.bufu.widget.HeaderView;

public class DetailHeaderBottom_ViewBinding<T extends DetailHeaderBottom> implements Unbinder {
  /**
   * Holds the target until unbind; null means the bindings have already been cleared.
   */
  protected T target;

  @UiThread
  public DetailHeaderBottom_ViewBinding(T target, View source) {
    this.target = target;

    // If this lookup fails, the quoted description names the field in the exception message; the
    // view is also cast to the given class.
    target.mPraiseView = Utils.findRequiredViewAsType(source, R.id.praise_img, "field 'mPraiseView'", ImageView.class);
    target.mSupportView = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'mSupportView'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'mComment'", DrawableCenterTextView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHeadView'", HeaderView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mAttentionView = Utils.findRequiredViewAsType(source, R.id.attention, "field 'mAttentionView'", ImageView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", TextView.class);
    target.mRewardNum = Utils.findRequiredViewAsType(source, R.id.reward_num, "field 'mRewardNum'", TextView.class);
    target.mReward = Utils.findRequiredViewAsType(source, R.id.reward, "field 'mReward'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and fails here instead of touching fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPraiseView = null;
    target.mSupportView = null;
    target.mComment = null;
    target.mHeadView = null;
    target.mNameView = null;
    target.mAttentionView = null;
    target.mEdit = null;
    target.mRewardNum = null;
    target.mReward = null;
    target.mContent = null;

    // Cleared last, after the fields, so that any later unbind call hits the null check above.
    this.target = null;
  }
}
