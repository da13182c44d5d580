/*
 * ButterKnife binding for RuleActivity: the constructor looks up the img and text views in source
 * and stores them in the activity's fields, failing if either id is missing or has the wrong type.
 * unbind clears both fields and drops the target, so a second unbind throws instead of running
 * twice.
 */
package com.dalvotix.bufu.challenge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.JustifyTextView;

public class RuleActivity_ViewBinding<T extends RuleActivity> implements Unbinder {

  protected T target;

  @UiThread public RuleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImgView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", JustifyTextView.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeated calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgView = null;
    target.mTextView = null;

    this.target = null;
  }
}
