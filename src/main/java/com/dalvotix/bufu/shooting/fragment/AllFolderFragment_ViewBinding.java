/*
 * ButterKnife binding that fills AllFolderFragment.mListView from the view with id listView and
 * fails if that view is absent. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.dalvotix.bufu.shooting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class AllFolderFragment_ViewBinding<T extends AllFolderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AllFolderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
