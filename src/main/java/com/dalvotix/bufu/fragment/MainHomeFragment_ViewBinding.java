/*
 * Binds MainHomeFragment's annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor looks up each required view and casts it where a
 * specific type is needed. unbind nulls the same fields and the stored target, so a second unbind
 * throws.
 */
package com.dalvotix.bufu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.shooting.component.SendVideoView;
import com.dalvotix.bufu.widget.PagerSlidingTabStrip;

/**
 * ButterKnife 生成的类，用于将View与注解变量绑定到一起。
 */

public class MainHomeFragment_ViewBinding<T extends MainHomeFragment> implements Unbinder {

  protected T target;

  @UiThread
  public MainHomeFragment_ViewBinding(T target, View source) {
    this.target = target;
    // ButterKnife's findRequired lookups throw with the quoted field name when an id is missing or
    // the view has the wrong type.
    target.mPagerTab = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerTab'", PagerSlidingTabStrip.class);
    target.mPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vPager, "field 'mPager'", ViewPager.class);
    target.mSearchView = butterknife.internal.Utils.findRequiredView(source, R.id.search, "field 'mSearchView'");
    target.mSendVideoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sendVideoView, "field 'mSendVideoView'", SendVideoView.class);
    target.mRank = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rank, "field 'mRank'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.mPagerTab = null;
    target.mPager = null;
    target.mSearchView = null;
    target.mSendVideoView = null;
    target.mRank = null;

    // Clearing target is what makes a repeated unbind fail the null check above.
    this.target = null;
  }

}
