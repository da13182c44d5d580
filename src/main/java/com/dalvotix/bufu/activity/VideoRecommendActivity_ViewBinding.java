/*
 * ButterKnife binder for VideoRecommendActivity. The constructor looks up reRecyclerView in the
 * source view and assigns it to mRecyclerView, failing if it is missing or of the wrong type;
 * unbind clears that field and the target.
 */
package com.dalvotix.bufu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public class VideoRecommendActivity_ViewBinding<T extends VideoRecommendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoRecommendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reRecyclerView, "field 'mRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
