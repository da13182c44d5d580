/*
 * Binds ChallengeHeader's tip view from the inflated layout and clears it again on unbind. The
 * lookup fails if the view is missing or is not a TagTextView, and a second unbind throws because
 * the target has already been dropped.
 */
package com.dalvotix.bufu.challenge.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.tagView.TagTextView;

public class ChallengeHeader_ViewBinding<T extends ChallengeHeader> implements Unbinder {
  protected T target;

  @UiThread
  public ChallengeHeader_ViewBinding(T target, View source) {
    this.target = target;

    target.mTipTextView = Utils.findRequiredViewAsType(source, R.id.tipContent, "field 'mTipTextView'", TagTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTipTextView = null;

    this.target = null;
  }
}
