/*
 * Binds the home screen's root layout, tab strip, pager and load view to the activity's fields by
 * id, and routes debounced clicks on the back view to its onClick. unbind nulls those fields and
 * detaches the listener, and it throws if run a second time.
 */
package com.dalvotix.bufu.shooting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.PagerSlidingTabStrip;
import com.dalvotix.bufu.widget.refresh.LoadDataView;

public class PlayactHomeActivity_ViewBinding<T extends PlayactHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back listener; the activity has no field for this view.
   */
  private View backButtonView;

  @UiThread
  public PlayactHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", RelativeLayout.class);
    target.mPagerTab = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerTab'", PagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mPager'", ViewPager.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load, "field 'mLoadView'", LoadDataView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.mRootLayout = null;
    target.mPagerTab = null;
    target.mPager = null;
    target.mLoadView = null;

    // Detaching the listener stops later clicks on the back view from reaching the activity.
    this.backButtonView.setOnClickListener(null);
    this.backButtonView = null;

    this.target = null;
  }
}
