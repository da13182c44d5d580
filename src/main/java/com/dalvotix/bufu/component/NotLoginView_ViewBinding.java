/*
 * ButterKnife binding for NotLoginView: the constructor fills the three view fields from source
 * and wires the login view's clicks to target.onClick, and unbind reverses that. A missing
 * required view makes the lookup throw, and a second unbind throws IllegalStateException.
 */
package com.dalvotix.bufu.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class NotLoginView_ViewBinding<T extends NotLoginView> implements Unbinder {
  protected T target;

  private View loginView;

  @UiThread
  public NotLoginView_ViewBinding(final T target, View source) {
    this.target = target;

    target.mContentLayout = Utils.findRequiredView(source, R.id.content, "field 'mContentLayout'");
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImgView'", ImageView.class);
    target.mMsgView = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsgView'", TextView.class);
    loginView = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    // Debouncing ignores clicks arriving before the listener's posted reset, so a fast double tap
    // calls onClick once.
    loginView.setOnClickListener(new DebouncingOnClickListener() {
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

    target.mContentLayout = null;
    target.mImgView = null;
    target.mMsgView = null;

    // Detaching the listener drops its captured reference to the target.
    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
