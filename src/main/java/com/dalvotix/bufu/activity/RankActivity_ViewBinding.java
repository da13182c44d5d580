/*
 * Fills RankActivity's title bar and container fields from the view tree and clears them on
 * unbind; a second unbind throws.
 */
package com.dalvotix.bufu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;

public class RankActivity_ViewBinding<T extends RankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RankActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title bar field is bound to the view whose id is back; the lookup throws if that view is
    // missing or is not a BarView.
    target.mBarView = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBarView'", BarView.class);
    target.fl_add_rank = Utils.findRequiredViewAsType(source, R.id.fl_add_rank, "field 'fl_add_rank'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarView = null;
    target.fl_add_rank = null;

    this.target = null;
  }
}
