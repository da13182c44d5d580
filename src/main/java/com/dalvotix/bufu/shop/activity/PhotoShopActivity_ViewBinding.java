/*
 * Connects PhotoShopActivity to its layout. The constructor fills the bar, pager and main-label
 * fields from the view tree. It attaches click listeners to the main, left and right views that
 * call the activity's onClick. unbind clears those fields and listeners, and throws if it has
 * already run.
 */
package com.dalvotix.bufu.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;

public class PhotoShopActivity_ViewBinding<T extends PhotoShopActivity> implements Unbinder {
  protected T target;

  private View mainView;
  private View leftImageView;
  private View rightImageView;

  @UiThread
  public PhotoShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBarView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
    target.mPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // The main view is both the mMainView field and a click target, so it is looked up once and
    // then cast to TextView, which fails if the view is of another type.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.main, "field 'mMainView' and method 'onClick'");
    target.mMainView = butterknife.internal.Utils.castView(view, R.id.main, "field 'mMainView'", TextView.class);
    mainView = view;
    // Repeat clicks that arrive before the first is handled are ignored, so a double tap on delete
    // opens one prompt.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.left_image, "method 'onClick'");
    leftImageView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.right_image, "method 'onClick'");
    rightImageView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarView = null;
    target.mPager = null;
    target.mMainView = null;

    // The view references are needed to detach the listeners, which hold the activity, before they
    // are dropped.
    mainView.setOnClickListener(null);
    mainView = null;
    leftImageView.setOnClickListener(null);
    leftImageView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;

    this.target = null;
  }
}
