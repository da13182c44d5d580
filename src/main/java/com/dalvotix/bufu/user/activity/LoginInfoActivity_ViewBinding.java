/*
 * Applies LoginInfoActivity's view bindings: it fills the four annotated fields from the layout
 * and routes head and submit clicks through debouncing listeners to the activity's onClick. unbind
 * reverses this and throws if it is called a second time.
 */
package com.dalvotix.bufu.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.component.BarView;

public class LoginInfoActivity_ViewBinding<T extends LoginInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the head and submit click listeners.
   */
  private View headView;

  private View submitView;

  @UiThread
  public LoginInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequired calls fail fast when a view id is missing from the layout, so a mismatched
    // layout breaks at bind time rather than later.
    target.mBarView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'mBarView'", BarView.class);
    view = Utils.findRequiredView(source, R.id.head, "field 'mHeadView' and method 'onClick'");
    target.mHeadView = Utils.castView(view, R.id.head, "field 'mHeadView'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", EditText.class);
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A target of null means unbind has already run, so a second call throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBarView = null;
    target.mHeadView = null;
    target.mNameView = null;
    target.mSubmitView = null;

    // Removing the listeners drops their references to the activity; unbind clears the fields
    // first and releases the target last.
    headView.setOnClickListener(null);
    headView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }

}
