/*
 * Binds ItemSelectView's mItemView to the R.id.item view in the given source, failing if that view
 * is missing or is not a TextView. unbind clears the field, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.dalvotix.bufu.shooting.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class ItemSelectView_ViewBinding<T extends ItemSelectView> implements Unbinder {
  protected T target;

  @UiThread
  public ItemSelectView_ViewBinding(T target, View source) {
    this.target = target;

    target.mItemView = Utils.findRequiredViewAsType(source, R.id.item, "field 'mItemView'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mItemView = null;

    this.target = null;
  }
}
