/*
 * Binds the thirteen views of a ShopOrderAdapter order row to the holder's fields and clears them
 * on unbind; ButterKnife.bind in the holder's constructor finds this class by name and calls its
 * constructor with the holder and the inflated row.
 */
package com.dalvotix.bufu.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.HeaderView;

public class ShopOrderAdapter$ViewHolder_ViewBinding<T extends ShopOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopOrderAdapter$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // icoView is kept as a plain View while the others are cast to their declared types; each
    // lookup throws if its id is missing from the row, with the field name in the message.
    target.icoView = Utils.findRequiredView(view, R.id.ico, "field 'icoView'");
    target.headView = Utils.findRequiredViewAsType(view, R.id.head, "field 'headView'", HeaderView.class);
    target.nameView = Utils.findRequiredViewAsType(view, R.id.name, "field 'nameView'", TextView.class);
    target.picView = Utils.findRequiredViewAsType(view, R.id.pic, "field 'picView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleView'", TextView.class);
    target.numView = Utils.findRequiredViewAsType(view, R.id.num, "field 'numView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(view, R.id.price, "field 'priceView'", TextView.class);
    target.peopleView = Utils.findRequiredViewAsType(view, R.id.people, "field 'peopleView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(view, R.id.address, "field 'addressView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(view, R.id.phone, "field 'phoneView'", TextView.class);
    target.remarkView = Utils.findRequiredViewAsType(view, R.id.remark, "field 'remarkView'", TextView.class);
    // submitView and otherHomepage must be present here because ShopOrderAdapter attaches
    // listeners to both as soon as the holder is made.
    target.submitView = Utils.findRequiredViewAsType(view, R.id.submit, "field 'submitView'", TextView.class);
    target.otherHomepage = Utils.findRequiredViewAsType(view, R.id.other_homepage, "field 'otherHomepage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is set to null, so the holder keeps no reference to the row's views
    // afterwards.
    target.icoView = null;
    target.headView = null;
    target.nameView = null;
    target.picView = null;
    target.titleView = null;
    target.numView = null;
    target.priceView = null;
    target.peopleView = null;
    target.addressView = null;
    target.phoneView = null;
    target.remarkView = null;
    target.submitView = null;
    target.otherHomepage = null;

    this.target = null;
  }
}
