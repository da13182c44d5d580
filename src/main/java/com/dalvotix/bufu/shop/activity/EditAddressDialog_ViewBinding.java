/*
 * Connects EditAddressDialog to its layout. The constructor looks up six required views by id into
 * the dialog's fields. It gives the back, save and choose-city views click listeners that forward
 * to the dialog's onClick, and keeps those three views. unbind reverses all of this and may run
 * only once.
 */
package com.dalvotix.bufu.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvotix.bufu.R;

public class EditAddressDialog_ViewBinding<T extends EditAddressDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View backView;
  private View saveView;
  private View chooseCityView;

  @UiThread
  public EditAddressDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the source view, so a layout lacking any
    // of these ids fails at bind time rather than later through a null field.
    target.mContentLayout = butterknife.internal.Utils.findRequiredView(source, R.id.contentLay, "field 'mContentLayout'");
    target.mRelLayout = butterknife.internal.Utils.findRequiredView(source, R.id.relLay, "field 'mRelLayout'");
    target.mConsigneeView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_consignee, "field 'mConsigneeView'", EditText.class);
    target.mPhoneView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhoneView'", EditText.class);
    target.mAreaView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'mAreaView'", TextView.class);
    target.mDetailView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.detailed_address, "field 'mDetailView'", EditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores a further click that arrives before the first has been
    // handled, so a double tap on save sends one request.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.edit_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.choose_city, "method 'onClick'");
    chooseCityView = view;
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
    // A second unbind throws, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentLayout = null;
    target.mRelLayout = null;
    target.mConsigneeView = null;
    target.mPhoneView = null;
    target.mAreaView = null;
    target.mDetailView = null;

    // Removing the listeners drops their references to the dialog, so these views stop keeping it
    // reachable.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    chooseCityView.setOnClickListener(null);
    chooseCityView = null;

    this.target = null;
  }
}
