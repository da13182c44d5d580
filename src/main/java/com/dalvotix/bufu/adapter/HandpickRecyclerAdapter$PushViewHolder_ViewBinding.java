/*
 * Fills the three view fields of a PushViewHolder from the item view when constructed and nulls
 * them in unbind. A second unbind throws IllegalStateException because the target was cleared by
 * the first.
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

public class HandpickRecyclerAdapter$PushViewHolder_ViewBinding<T extends HandpickRecyclerAdapter.PushViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HandpickRecyclerAdapter$PushViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // contentLayout is fetched as a plain View with no type check, unlike the other two fields, so
    // any view type under R.id.contentLay is accepted.
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLay, "field 'contentLayout'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // R.id.choice_recycler must be a RecyclerView, since the holder constructor gives it a layout
    // manager and adapter right after binding.
    target.pictureRecycler = Utils.findRequiredViewAsType(source, R.id.choice_recycler, "field 'pictureRecycler'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.title = null;
    target.pictureRecycler = null;

    this.target = null;
  }
}
