/*
 * Binds SpecialRecommendView's RecyclerView field to the view with id recommendRecycler and clears
 * it on unbind. A missing or mistyped view throws during construction; a second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.dalvotix.bufu.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class SpecialRecommendView_ViewBinding<T extends SpecialRecommendView> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialRecommendView_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommendRecycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
