/*
 * Binds the layout's views to IDAuthActivity's fields and routes clicks on the auth button and the
 * three photo slots to its onClick. Each required view is looked up in the source view and cast to
 * its field's type. The four clickable views are also kept here, so unbind can detach their
 * listeners and clear every field. unbind works once only: a second call finds target null and
 * throws.
 */
package com.dalvotix.bufu.space.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.space.header.MyspaceBarView;

public class IDAuthActivity_ViewBinding<T extends IDAuthActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131362695;

  private View view2131362692;

  private View view2131362693;

  private View view2131362694;

  @UiThread
  public IDAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted field name when a view is absent or has another type.
    target.barView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'barView'", MyspaceBarView.class);
    target.et_id_number = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'et_id_number'", EditText.class);
    target.et_true_name = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'et_true_name'", EditText.class);
    // view is reused: found once, cast for the field, stored, then given a listener.
    view = Utils.findRequiredView(source, R.id.bt_auth, "field 'bt_auth' and method 'onClick'");
    target.bt_auth = Utils.castView(view, R.id.bt_auth, "field 'bt_auth'", Button.class);
    view2131362695 = view;
    // Forwards to onClick, where view.getId() picks the action; ButterKnife's debouncing listener
    // ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_positive, "field 'iv_positive' and method 'onClick'");
    target.iv_positive = Utils.castView(view, R.id.iv_positive, "field 'iv_positive'", ImageView.class);
    view2131362692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_negative, "field 'iv_negative' and method 'onClick'");
    target.iv_negative = Utils.castView(view, R.id.iv_negative, "field 'iv_negative'", ImageView.class);
    view2131362693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hold, "field 'iv_hold' and method 'onClick'");
    target.iv_hold = Utils.castView(view, R.id.iv_hold, "field 'iv_hold'", ImageView.class);
    view2131362694 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barView = null;
    target.et_id_number = null;
    target.et_true_name = null;
    target.bt_auth = null;
    target.iv_positive = null;
    target.iv_negative = null;
    target.iv_hold = null;

    // Removing the listeners stops these views from keeping the activity reachable after unbind.
    view2131362695.setOnClickListener(null);
    view2131362695 = null;
    view2131362692.setOnClickListener(null);
    view2131362692 = null;
    view2131362693.setOnClickListener(null);
    view2131362693 = null;
    view2131362694.setOnClickListener(null);
    view2131362694 = null;

    this.target = null;
  }
}
