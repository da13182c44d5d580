/*
 * Fills the recommend row holder's three view fields from its item view and clears them again in
 * unbind. The constructor looks each view up by id; unbind nulls the fields and drops the target,
 * so a second unbind throws.
 */
package com.dalvotix.bufu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class VideoRecommendAdapter$RecommendViewHolder_ViewBinding<T extends VideoRecommendAdapter.RecommendViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoRecommendAdapter$RecommendViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // contentLayout is a plain View field, so it uses the untyped lookup, while the other two are
    // also checked against their class.
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLay, "field 'contentLayout'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.pictureRecycler = Utils.findRequiredViewAsType(source, R.id.choice_recycler, "field 'pictureRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks a binding that was already unbound, so calling unbind twice fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.title = null;
    target.pictureRecycler = null;

    // Clearing the target last is what arms the guard above for any later unbind call.
    this.target = null;
  }
}
