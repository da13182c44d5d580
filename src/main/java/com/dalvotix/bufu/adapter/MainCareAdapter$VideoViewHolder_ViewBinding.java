/*
 * Fills the view fields of a MainCareAdapter.VideoViewHolder from the video card layout, and
 * clears them again in unbind. The ids here are the plain ones, unlike the _live ids of the live
 * card binding, and unbind may run only once.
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

public class MainCareAdapter$VideoViewHolder_ViewBinding<T extends MainCareAdapter.VideoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainCareAdapter$VideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. findRequiredViewAsType
    // throws IllegalStateException when an id is missing, so the layout must hold all six.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ScaleImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", HeaderView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.snumber = Utils.findRequiredViewAsType(source, R.id.snumber, "field 'snumber'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.contentLay = Utils.findRequiredViewAsType(source, R.id.contentLay, "field 'contentLay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.head = null;
    target.name = null;
    target.snumber = null;
    target.like = null;
    target.contentLay = null;

    // Clearing the target is what makes a repeated unbind hit the check above.
    this.target = null;
  }
}
