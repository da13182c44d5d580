/*
 * Fills the six view fields of a HandpickViewHolder from the item view when constructed and nulls
 * them again in unbind, after which the binding drops its target. Calling unbind a second time
 * throws IllegalStateException because the target is already gone.
 */
package com.dalvotix.bufu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;
import com.dalvotix.bufu.widget.ScaleImageView;

public class HandpickRecyclerAdapter$HandpickViewHolder_ViewBinding<T extends HandpickRecyclerAdapter.HandpickViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HandpickRecyclerAdapter$HandpickViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source and the view to be of the given class, or the
    // constructor fails with an error naming the field.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ScaleImageView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", HeaderView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The field snumber is looked up under R.id.content, not an id of its own name, so the layout
    // must keep that id on the text view the adapter fills with the item title.
    target.snumber = Utils.findRequiredViewAsType(source, R.id.content, "field 'snumber'", TextView.class);
    target.contentLay = Utils.findRequiredViewAsType(source, R.id.contentLay, "field 'contentLay'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.like = null;
    target.head = null;
    target.name = null;
    target.snumber = null;
    target.contentLay = null;

    this.target = null;
  }
}
