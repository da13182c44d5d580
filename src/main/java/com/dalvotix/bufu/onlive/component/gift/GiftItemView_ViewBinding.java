/*
 * Connects GiftItemView's four annotated fields to the views with matching ids and clears them
 * again. The constructor looks up each view in source and casts it to the field's type, failing
 * when a required view is missing. unbind may run once per binding.
 */
package com.dalvotix.bufu.onlive.component.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvotix.bufu.R;

public class GiftItemView_ViewBinding<T extends GiftItemView> implements Unbinder {
  protected T target;

  @UiThread
  public GiftItemView_ViewBinding(T target, View source) {
    this.target = target;

    // source is the view hierarchy searched by id; the quoted field names are used in the error
    // message when a view cannot be found.
    target.mImgView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_gift_img, "field 'mImgView'", ImageView.class);
    target.mNumView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_gift_mun, "field 'mNumView'", TextView.class);
    target.mExpView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_gift_exp, "field 'mExpView'", TextView.class);
    target.mIconView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_gift_icon, "field 'mIconView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the item's references to its child views after unbinding.
    target.mImgView = null;
    target.mNumView = null;
    target.mExpView = null;
    target.mIconView = null;
  }
}
