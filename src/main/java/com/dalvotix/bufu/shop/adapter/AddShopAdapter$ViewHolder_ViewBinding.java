/*
 * Fills the two view fields of an AddShopAdapter row holder from its inflated row and clears them
 * again; ButterKnife.bind in the holder's constructor finds this class by name and calls its
 * constructor.
 */
package com.dalvotix.bufu.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class AddShopAdapter$ViewHolder_ViewBinding<T extends AddShopAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddShopAdapter$ViewHolder_ViewBinding(T target, View view) {
    this.target = target;

    target.imgView = Utils.findRequiredViewAsType(view, R.id.img, "field 'imgView'", ImageView.class);
    target.mainView = Utils.findRequiredView(view, R.id.main, "field 'mainView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgView = null;
    target.mainView = null;

    this.target = null;
  }
}
