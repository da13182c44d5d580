/*
 * Binds SearchUserFragment's list and tip views from the root view by id, each required to exist
 * with the given type, and clears both on unbind.
 */
package com.dalvotix.bufu.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.refresh.RefreshListView;

public class SearchUserFragment_ViewBinding<T extends SearchUserFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchUserFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", RefreshListView.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTipView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mTipView = null;

    this.target = null;
  }
}
