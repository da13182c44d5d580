/*
 * Binds SearchActivity's views with Butter Knife. The constructor finds each required view in
 * source by id, casts it to the field's type and stores it on the activity. The del and cancel
 * views also get a DebouncingOnClickListener that forwards to target.onClick. unbind clears those
 * fields, removes both listeners and drops the target, so it can run only once.
 */
package com.dalvotix.bufu.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.widget.dispatch.DispatchRelativeLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listeners set on the del and cancel views.
   */
  private View viewDel;

  private View viewCancel;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.del, "field 'mDelView' and method 'onClick'");
    target.mDelView = Utils.castView(view, R.id.del, "field 'mDelView'", ImageView.class);
    viewDel = view;
    // A debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onClick'");
    target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentLayout'", DispatchRelativeLayout.class);
    target.mNotDataView = Utils.findRequiredView(source, R.id.notData, "field 'mNotDataView'");
    target.mNotTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mNotTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditView = null;
    target.mDelView = null;
    target.mCancelView = null;
    target.mContentLayout = null;
    target.mNotDataView = null;
    target.mNotTextView = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // activity reachable.
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
