/*
 * Binds the image view of a RecyclerTagAdapter text item to its holder's imgView and clears it on
 * unbind, which may be called only once.
 */
package com.dalvotix.bufu.shooting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class RecyclerTagAdapter$ViewTextHolder_ViewBinding<T extends RecyclerTagAdapter.ViewTextHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerTagAdapter$ViewTextHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.img is missing or is not an ImageView.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgView = null;

    this.target = null;
  }
}
