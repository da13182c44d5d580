/*
 * Looks up the image, mask and icon views of an AllPhotoAdapter grid cell by id into its
 * ViewHolder, and unbind nulls them again; the two run in that order, once each.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class AllPhotoAdapter$ViewHolder_ViewBinding<T extends AllPhotoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AllPhotoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw if the cell layout lacks the id.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgView'", ImageView.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask, "field 'maskView'");
    target.icoView = Utils.findRequiredView(source, R.id.ico, "field 'icoView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgView = null;
    target.maskView = null;
    target.icoView = null;

    this.target = null;
  }
}
