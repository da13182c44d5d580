/*
 * Binds the single HeaderCareLive field of a TopTipViewHolder on construction and clears it in
 * unbind, throwing IllegalStateException on a second unbind.
 */
package com.dalvotix.bufu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.HeaderCareLive;

public class HandpickRecyclerAdapter$TopTipViewHolder_ViewBinding<T extends HandpickRecyclerAdapter.TopTipViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HandpickRecyclerAdapter$TopTipViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The view under R.id.view must be a HeaderCareLive, or the lookup fails naming the field.
    target.text = Utils.findRequiredViewAsType(source, R.id.view, "field 'text'", HeaderCareLive.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;

    this.target = null;
  }
}
