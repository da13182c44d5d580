/*
 * ButterKnife view binding for VideoSpecialActivity: the constructor finds reRecyclerView in the
 * source view and assigns it to mRecyclerView, failing if it is absent or of another type. unbind
 * clears that field and the target reference.
 */
package com.dalvotix.bufu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public class VideoSpecialActivity_ViewBinding<T extends VideoSpecialActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoSpecialActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reRecyclerView, "field 'mRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
