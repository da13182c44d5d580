/*
 * Fills the view fields of a MainCareAdapter.LiveViewHolder from the live card layout using its
 * _live ids, and clears them again in unbind. The constructor does every lookup at once, and
 * unbind may run only once after that.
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

public class MainCareAdapter$LiveViewHolder_ViewBinding<T extends MainCareAdapter.LiveViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainCareAdapter$LiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. findRequiredViewAsType
    // throws IllegalStateException when an id is missing, so all six ids must exist in the layout.
    target.img = Utils.findRequiredViewAsType(source, R.id.img_live, "field 'img'", ScaleImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head_live, "field 'head'", HeaderView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name_live, "field 'name'", TextView.class);
    target.snumber = Utils.findRequiredViewAsType(source, R.id.snumber_live, "field 'snumber'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address_live, "field 'address'", TextView.class);
    target.contentLay = Utils.findRequiredViewAsType(source, R.id.contentLay, "field 'contentLay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.head = null;
    target.name = null;
    target.snumber = null;
    target.address = null;
    target.contentLay = null;

    // Clearing the target arms the check above for any later call.
    this.target = null;
  }
}
