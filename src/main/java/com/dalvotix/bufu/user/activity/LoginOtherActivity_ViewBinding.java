/*
 * Connects LoginOtherActivity's layout to its field and click handler. The constructor looks up
 * the phone TextView and the five clickable views, routing each click through a debouncing
 * listener to target.onClick, which switches on the view id. Each clickable view is kept so that
 * unbind can detach its listener and drop the references.
 */
package com.dalvotix.bufu.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class LoginOtherActivity_ViewBinding<T extends LoginOtherActivity> implements Unbinder {
  protected T target;

  private View loginSinaView;

  private View loginWeixinView;

  private View loginQqView;

  private View pactView;

  private View phoneLayView;

  @UiThread
  public LoginOtherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field and method strings only label the error raised when a required view is missing
    // from the layout.
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_sina, "method 'onClick'");
    loginSinaView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a rapid double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin, "method 'onClick'");
    loginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'onClick'");
    loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pact, "method 'onClick'");
    pactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneLay, "method 'onClick'");
    phoneLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneView = null;

    loginSinaView.setOnClickListener(null);
    loginSinaView = null;
    loginWeixinView.setOnClickListener(null);
    loginWeixinView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;
    pactView.setOnClickListener(null);
    pactView = null;
    phoneLayView.setOnClickListener(null);
    phoneLayView = null;

    this.target = null;
  }
}
