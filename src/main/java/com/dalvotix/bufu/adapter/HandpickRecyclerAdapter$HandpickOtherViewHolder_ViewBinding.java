/*
 * Binds a HandpickOtherViewHolder's three view fields to the views with matching ids in the item
 * view when constructed, and sets them back to null in unbind. The binding keeps its target until
 * unbind, so unbind can run at most once: a second call finds the target null and throws
 * IllegalStateException.
 */
package com.dalvotix.bufu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.ScaleImageView;

public class HandpickRecyclerAdapter$HandpickOtherViewHolder_ViewBinding<T extends HandpickRecyclerAdapter.HandpickOtherViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HandpickRecyclerAdapter$HandpickOtherViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text is what the library puts in its error when the id is missing or the view has
    // another type than the one given.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ScaleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.title = null;
    target.back = null;

    this.target = null;
  }
}
