/*
 * Butter Knife binding that fills SplashActivity's pager, button and five dot views from a source
 * view hierarchy, then clears them on unbind. The constructor does every lookup at once and throws
 * if a required id is missing. unbind may run only once, since it nulls target and a second call
 * throws.
 */
package com.dalvotix.bufu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'mPager'", ViewPager.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
    // The five views dot0 to dot4 become one list in that order, so list index i holds the view
    // with id dot i.
    target.mDotViews = Utils.listOf(new View[]{
        Utils.findRequiredView(source, R.id.dot0, "field 'mDotViews'"),
        Utils.findRequiredView(source, R.id.dot1, "field 'mDotViews'"),
        Utils.findRequiredView(source, R.id.dot2, "field 'mDotViews'"),
        Utils.findRequiredView(source, R.id.dot3, "field 'mDotViews'"),
        Utils.findRequiredView(source, R.id.dot4, "field 'mDotViews'")});
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPager = null;
    target.mButton = null;
    target.mDotViews = null;

    this.target = null;
  }
}
