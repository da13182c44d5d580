/*
 * Fills the eight view fields of a LiveViewHolder from the item view when constructed and clears
 * them in unbind. The target reference is dropped at the end of unbind, so a second unbind throws
 * IllegalStateException instead of clearing again.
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

public class HandpickRecyclerAdapter$LiveViewHolder_ViewBinding<T extends HandpickRecyclerAdapter.LiveViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HandpickRecyclerAdapter$LiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The two ScaleImageView fields use crossed-looking ids: img comes from R.id.img_live and
    // img_bg from R.id.img. Swapping these ids in the layout would swap which view the adapter
    // loads the live cover into.
    target.img = Utils.findRequiredViewAsType(source, R.id.img_live, "field 'img'", ScaleImageView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img, "field 'img_bg'", ScaleImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head_live, "field 'head'", HeaderView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name_live, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address_live, "field 'address'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.snumber_live, "field 'num'", TextView.class);
    target.contentLay = Utils.findRequiredViewAsType(source, R.id.contentLay, "field 'contentLay'", RelativeLayout.class);
    // Each id must exist in the item layout with the stated type, or construction fails naming the
    // field in quotes.
    target.onlineNumber = Utils.findRequiredViewAsType(source, R.id.online_number, "field 'onlineNumber'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.img_bg = null;
    target.head = null;
    target.name = null;
    target.address = null;
    target.num = null;
    target.contentLay = null;
    target.onlineNumber = null;

    this.target = null;
  }
}
