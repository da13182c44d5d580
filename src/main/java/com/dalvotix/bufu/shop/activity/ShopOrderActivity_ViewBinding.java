/*
 * Connects ShopOrderActivity's bar and list fields to views found by id, and clears them again in
 * unbind. A missing required view makes the lookup throw, and no click handlers are wired here.
 */
package com.dalvotix.bufu.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public class ShopOrderActivity_ViewBinding<T extends ShopOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShopOrderActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind sees target already null and throws, so bindings can only be cleared once.
    ShopOrderActivity shopOrderActivity = this.target;
    if (shopOrderActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    shopOrderActivity.mBarView = null;
    shopOrderActivity.mRecyclerView = null;
    this.target = null;
  }
}
