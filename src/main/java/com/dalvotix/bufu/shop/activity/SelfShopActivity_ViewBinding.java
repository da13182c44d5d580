/*
 * Connects SelfShopActivity's view fields and clicks to the inflated layout, and undoes that in
 * unbind. Each view is found by id, and a missing required view makes the lookup throw. The add
 * button and the bar's right text both route clicks to the activity's onClick through debouncing
 * listeners, which ignore rapid repeat taps.
 */
package com.dalvotix.bufu.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public class SelfShopActivity_ViewBinding<T extends SelfShopActivity> implements Unbinder {
  protected T target;

  /**
   * References kept only so unbind can detach their click listeners.
   */
  private View addView;

  private View rightTextView;

  @UiThread
  public SelfShopActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.mContentLayout = Utils.findRequiredView(source, R.id.relLay, "field 'mContentLayout'");
    target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RefreshRecyclerView.class);
    target.mTipView = Utils.findRequiredView(source, R.id.tip, "field 'mTipView'");
    // This one view fills the mAddView field and also takes the onClick handler.
    View view = Utils.findRequiredView(source, R.id.btn, "field 'mAddView' and method 'onClick'");
    target.mAddView = view;
    this.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    this.rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws.
    SelfShopActivity selfShopActivity = this.target;
    if (selfShopActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    selfShopActivity.mContentLayout = null;
    selfShopActivity.mBarView = null;
    selfShopActivity.mRecyclerView = null;
    selfShopActivity.mTipView = null;
    selfShopActivity.mAddView = null;
    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    this.addView.setOnClickListener(null);
    this.addView = null;
    this.rightTextView.setOnClickListener(null);
    this.rightTextView = null;
    this.target = null;
  }
}
