/*
 * Binds WriteSelfInfoActivity's fields to views found in a source view and wires the verify and
 * submit buttons to its onClick; unbind reverses every assignment and may be called only once.
 */
package com.dalvotix.bufu.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class WriteSelfInfoActivity_ViewBinding<T extends WriteSelfInfoActivity> implements Unbinder {
  protected T target;

  private View verifyBtnView;

  private View submitView;

  @UiThread
  public WriteSelfInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has the wrong type, and the quoted
    // text names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneView'", EditText.class);
    target.mVerifyView = Utils.findRequiredViewAsType(source, R.id.verify, "field 'mVerifyView'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.verifyBtn, "field 'mVerifyBtn' and method 'onClick'");
    target.mVerifyBtn = Utils.castView(view, R.id.verifyBtn, "field 'mVerifyBtn'", Button.class);
    // Kept so that unbind can remove this view's listener, which holds target.
    verifyBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it accepted, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmitView' and method 'onClick'");
    target.mSubmitView = view;
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mPhoneView = null;
    target.mVerifyView = null;
    target.mVerifyBtn = null;
    target.mSubmitView = null;

    // Clearing the listeners drops the anonymous listeners' hold on target, so these views no
    // longer reach the activity.
    verifyBtnView.setOnClickListener(null);
    verifyBtnView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
