/*
 * Looks up the seven views of a SelfShopAdapter row by id and stores them in the holder's fields,
 * then nulls them all on unbind; ButterKnife.bind in the holder's constructor finds this class by
 * name and runs the constructor.
 */
package com.dalvotix.bufu.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class SelfShopAdapter$ViewHolder_ViewBinding<T extends SelfShopAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelfShopAdapter$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    // Each lookup throws if the id is absent from the row, naming the field in the message, so a
    // layout missing any of these views fails when the holder is made rather than at bind time.
    target.layout = Utils.findRequiredView(view, R.id.lay, "field 'layout'");
    target.imgView = Utils.findRequiredViewAsType(view, R.id.img, "field 'imgView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleView'", TextView.class);
    target.coinView = Utils.findRequiredViewAsType(view, R.id.coin, "field 'coinView'", TextView.class);
    target.peopleView = Utils.findRequiredViewAsType(view, R.id.people, "field 'peopleView'", TextView.class);
    target.selectView = Utils.findRequiredView(view, R.id.select, "field 'selectView'");
    target.mark = Utils.findRequiredViewAsType(view, R.id.mark, "field 'mark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.imgView = null;
    target.titleView = null;
    target.coinView = null;
    target.peopleView = null;
    target.selectView = null;
    target.mark = null;

    this.target = null;
  }
}
