/*
 * Binds and unbinds the three views LiveRankActivity uses. The constructor looks each one up by id
 * in the given root view and writes it into the activity's fields, failing if any is missing or of
 * the wrong type. unbind clears those fields and then forgets the activity.
 */
package com.dalvotix.bufu.onlive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.widget.PagerSlidingTabStrip;

public class LiveRankActivity_ViewBinding<T extends LiveRankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveRankActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tab_strip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mBarView = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBarView'", BarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabStrip = null;
    target.mViewPager = null;
    target.mBarView = null;

    this.target = null;
  }
}
