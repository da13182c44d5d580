/*
 * Binds TopicUserView's recycler and list button fields by id and clears both on unbind. Each
 * lookup throws if the id is missing or the view has another type, naming the field; a second
 * unbind throws IllegalStateException since the target is already null.
 */
package com.dalvotix.bufu.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class TopicUserView_ViewBinding<T extends TopicUserView> implements Unbinder {
  protected T target;

  @UiThread
  public TopicUserView_ViewBinding(T target, View source) {
    this.target = target;

    // The recycler id is recommendRecycler, the same id SpecialRecommendView binds in its own
    // layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommendRecycler, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_show_user_list = Utils.findRequiredViewAsType(source, R.id.iv_show_user_list, "field 'iv_show_user_list'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.iv_show_user_list = null;

    this.target = null;
  }
}
