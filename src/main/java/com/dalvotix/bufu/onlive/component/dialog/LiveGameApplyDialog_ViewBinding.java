/*
 * Connects LiveGameApplyDialog's annotated fields and click handler to the views of its layout.
 * The constructor looks up each of nine ids in the source view and assigns them to the dialog's
 * fields. For the four clickable views, it also attaches listeners that forward to the dialog's
 * onClick. unbind reverses this by clearing the fields, detaching those listeners and dropping the
 * target.
 */
package com.dalvotix.bufu.onlive.component.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvotix.bufu.R;

public class LiveGameApplyDialog_ViewBinding<T extends LiveGameApplyDialog> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View viewApply;

  private View viewClose;

  private View viewMoneyMore;

  private View viewMoneyLess;

  @UiThread
  public LiveGameApplyDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is absent or the view has
    // another type. A layout missing any of these ids therefore fails at construction.
    target.tv_host_name = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tv_host_name'", TextView.class);
    target.tv_host_money = Utils.findRequiredViewAsType(source, R.id.tv_host_money, "field 'tv_host_money'", TextView.class);
    target.tv_not_enough_toast = Utils.findRequiredViewAsType(source, R.id.tv_not_enough_toast, "field 'tv_not_enough_toast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_money_less, "field 'tv_money_less' and method 'onClick'");
    target.tv_money_less = Utils.castView(view, R.id.tv_money_less, "field 'tv_money_less'", TextView.class);
    viewMoneyLess = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap on a
    // stake button moves it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_more, "field 'tv_money_more' and method 'onClick'");
    target.tv_money_more = Utils.castView(view, R.id.tv_money_more, "field 'tv_money_more'", TextView.class);
    viewMoneyMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_bet_money = Utils.findRequiredViewAsType(source, R.id.tv_bet_money, "field 'tv_bet_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'onClick'");
    target.tv_apply = Utils.castView(view, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_warning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tv_warning'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_host_name = null;
    target.tv_host_money = null;
    target.tv_not_enough_toast = null;
    target.tv_money_less = null;
    target.tv_money_more = null;
    target.tv_bet_money = null;
    target.tv_apply = null;
    target.iv_close = null;
    target.tv_warning = null;

    // Listeners are removed so that the views no longer hold references back to the dialog.
    viewMoneyLess.setOnClickListener(null);
    viewMoneyLess = null;
    viewMoneyMore.setOnClickListener(null);
    viewMoneyMore = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
