/*
 * Binds the holder's head field to the R.id.head view in source, and Utils.findRequiredViewAsType
 * fails if that view is missing or is not a HeaderView. unbind clears both the field and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.dalvotix.bufu.onlive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

public class LiveRankNewAdapter$HeaderViewHolder_ViewBinding<T extends LiveRankNewAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveRankNewAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", HeaderView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;

    this.target = null;
  }
}
