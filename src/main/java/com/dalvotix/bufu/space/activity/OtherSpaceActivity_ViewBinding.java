/*
 * Binds OtherSpaceActivity's five annotated view fields in ButterKnife style. The constructor
 * finds each view by id in source and stores it on the target, and findRequiredViewAsType fails
 * when a view is missing or of the wrong type. unbind nulls the same fields and drops the target
 * reference.
 */
package com.dalvotix.bufu.space.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.refresh.RefreshRecyclerView;

public class OtherSpaceActivity_ViewBinding<T extends OtherSpaceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OtherSpaceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopLay = Utils.findRequiredViewAsType(source, R.id.topLay, "field 'mTopLay'", RelativeLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageView.class);
    target.mPullBlackBtn = Utils.findRequiredViewAsType(source, R.id.pullBlackBtn, "field 'mPullBlackBtn'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopLay = null;
    target.mBackBtn = null;
    target.mPullBlackBtn = null;
    target.mUserName = null;
    target.mListView = null;

    this.target = null;
  }
}
