/*
 * Connects WelcomeActivity's welcome image and skip text to its fields and forwards their clicks
 * to target.onClick. The constructor finds each required view by id, casts it, stores it and
 * installs a DebouncingOnClickListener. unbind reverses this by clearing the fields, the listeners
 * and the target.
 */
package com.dalvotix.bufu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  private View welImgView;

  private View skipTextView;

  @UiThread
  public WelcomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException, with this description, if the layout lacks
    // the id.
    View welImgClickView = Utils.findRequiredView(source, R.id.welImg, "field 'mWelImg' and method 'onClick'");
    target.mWelImg = Utils.castView(welImgClickView, R.id.welImg, "field 'mWelImg'", ImageView.class);
    welImgView = welImgClickView;
    welImgClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View skipTextClickView = Utils.findRequiredView(source, R.id.skipText, "field 'mSkipText' and method 'onClick'");
    target.mSkipText = Utils.castView(skipTextClickView, R.id.skipText, "field 'mSkipText'", TextView.class);
    skipTextView = skipTextClickView;
    skipTextClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWelImg = null;
    target.mSkipText = null;

    welImgView.setOnClickListener(null);
    welImgView = null;
    skipTextView.setOnClickListener(null);
    skipTextView = null;

    this.target = null;
  }
}
